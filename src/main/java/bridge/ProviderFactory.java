/*
 * Declares one factory method returning a WebKit-to-compat converter boundary interface.
 */
package bridge;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public interface ProviderFactory {
    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
