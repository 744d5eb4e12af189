/*
 * Builds a dynamic proxy that sends every call to the handler. The type must be an interface, or
 * newProxyInstance throws.
 */
package proxies;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class ProxyFactory {
    public static <T> T create(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }
}
