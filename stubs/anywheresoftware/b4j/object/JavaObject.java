/*
 * Stand-in for the B4A JavaObject library: wraps any object (or a class, for static members) and
 * calls its methods by reflection. CreateEvent makes an interface whose calls raise
 * "<prefix>_event" (method name, arguments).
 */
package anywheresoftware.b4j.object;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Class.forName(className));
        return this;
    }

    public JavaObject InitializeContext(BA ba) {
        setObject(ba.context);
        return this;
    }

    public Object RunMethod(String method, Object[] args) throws Exception {
        if (args == null) {
            args = new Object[0];
        }
        boolean isStatic = getObject() instanceof Class;
        Class<?> c = isStatic ? (Class<?>) getObject() : getObject().getClass();
        for (Method m : c.getMethods()) {
            if (m.getName().equals(method) && fits(m.getParameterTypes(), args)) {
                m.setAccessible(true);
                return m.invoke(isStatic ? null : getObject(), args);
            }
        }
        throw new NoSuchMethodException(c.getName() + "." + method);
    }

    public Object GetField(String field) throws Exception {
        boolean isStatic = getObject() instanceof Class;
        Class<?> c = isStatic ? (Class<?>) getObject() : getObject().getClass();
        return c.getField(field).get(isStatic ? null : getObject());
    }

    public Object CreateEvent(BA ba, String interfaceName, String eventPrefix, Object defaultReturn) throws ClassNotFoundException {
        Class<?> type = Class.forName(interfaceName);
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode")
                        ? System.identityHashCode(proxy) : interfaceName;
            }
            ba.raiseEvent(proxy, eventPrefix + "_event", m.getName(), args == null ? new Object[0] : args);
            // The event sub's own return value is dropped and defaultReturn is always given back,
            // unlike JavaObject, where a value returned by the sub takes the place of the default.
            return defaultReturn;
        });
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (args[i] != null && !MethodType.methodType(types[i]).wrap().returnType().isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }
}
