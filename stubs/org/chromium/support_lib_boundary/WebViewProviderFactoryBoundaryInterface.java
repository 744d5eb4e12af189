// Stand-in for the WebView support boundary's provider factory: gives the converter's invocation handler.
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public interface WebViewProviderFactoryBoundaryInterface {
    InvocationHandler getWebkitToCompatConverter();
}
