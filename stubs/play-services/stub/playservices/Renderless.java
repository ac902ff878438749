// Play services stand-in written for this project (not Google's code): Google Maps' objects
// (GoogleMap, UiSettings, Projection, Marker, ...) each wrap a delegate of the maps renderer, which
// is part of Play services. The stand-in's shadows answer every member of them that the app calls,
// so they are built here over a delegate that only refuses (naming the member it was asked for).
package stub.playservices;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;

final class Renderless {

    private Renderless() {
    }

    static <T> T create(Class<T> type) {
        try {
            for (Constructor<?> constructor : type.getDeclaredConstructors()) {
                Class<?>[] parameters = constructor.getParameterTypes();
                if (parameters.length == 1 && parameters[0].isInterface()) {
                    Object delegate = Proxy.newProxyInstance(parameters[0].getClassLoader(), new Class<?>[] {parameters[0]},
                            (proxy, method, args) -> {
                                throw new UnsupportedOperationException("not called by the app: the Play services stand-in has no "
                                        + type.getSimpleName() + " member for " + method.getName());
                            });
                    constructor.setAccessible(true);
                    return type.cast(constructor.newInstance(delegate));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no delegate constructor in " + type);
    }
}
