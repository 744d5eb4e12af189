// Stand-in for the WebView support boundary's webkit-to-compat converter.
package org.chromium.support_lib_boundary;

public interface WebkitToCompatConverterBoundaryInterface {
}
