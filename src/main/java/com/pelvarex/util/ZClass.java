/*
 * Copies property values between objects of the same class by pairing each declared field with
 * public getters and setters whose names match it, all through reflection. A getter matches a
 * field when it is named get or is followed by the field name, compared without case, and a setter
 * when it is named set followed by the field name. createMap reads the matching getters of every
 * list element into a map keyed by field name; copyClass feeds each matching getter's value into
 * the target's matching setters.
 */
package com.pelvarex.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ZClass {

    /**
     * Fields are taken from the first element, so the list must hold at least one element, and
     * every element is read against that first element's fields.
     */
    private static <T> List<Map<Object, Object>> createMap(List<T> l) {
        List<Map<Object, Object>> list = new ArrayList<>();
        Map<String, Integer> map = new HashMap<>();
        Field[] fields = l.get(0).getClass().getDeclaredFields();
        for (int i = 0; i < l.get(0).getClass().getDeclaredFields().length; i++) {
            map.put(fields[i].getName(), i);
        }
        Iterator<T> iterator = l.iterator();
        while (iterator.hasNext()) {
            T tList = iterator.next();
            Map<Object, Object> mapReturn = new HashMap<>();
            for (Method method : tList.getClass().getMethods()) {
                for (Field field : fields) {
                    // The length test keeps longer names from matching: for field name (4
                    // letters), getName has 7 = 4 + 3 letters and passes, while getFullName also
                    // ends with name but fails; for field active, isActive has 8 = 6 + 2.
                    if ((method.getName().startsWith("get") && method.getName().length() == (field.getName().length() + 3)) | (method.getName().startsWith("is") && method.getName().length() == (field.getName().length() + 2))) {
                        if (method.getName().toLowerCase().endsWith(field.getName().toLowerCase())) {
                            try {
                                mapReturn.put(field.getName(), method.invoke(tList));
                            } catch (IllegalAccessException | InvocationTargetException e) {
                                // A getter that throws is printed, and its field is left out of
                                // this element's map.
                                System.out.println(e);
                            }
                        }
                    }
                }
            }
            list.add(mapReturn);
        }

        return list;
    }

    public static <T> void copyClass(T source, T target) {
        // Both arguments must be non-null, and the classes must be exactly equal, so a subclass
        // instance as target is refused.
        if (source.getClass() == target.getClass()) {
            Map<String, Integer> map = new HashMap<>();
            // Only fields declared on the class itself are paired, so properties backed by
            // superclass fields are not copied.
            Field[] fields = source.getClass().getDeclaredFields();
            for (int i = 0; i < source.getClass().getDeclaredFields().length; i++) {
                map.put(fields[i].getName(), i);
            }
            Map<Object, Object> mapReturn = new HashMap<>();
            for (Method method : source.getClass().getMethods()) {
                for (Field field : fields) {
                    if ((method.getName().startsWith("get") && method.getName().length() == (field.getName().length() + 3))
                            | (method.getName().startsWith("is") && method.getName().length() == (field.getName().length() + 2))) {//casi iguales
                        if (method.getName().toLowerCase().endsWith(field.getName().toLowerCase())) {//iguales
                            try {
                                Method[] setMethodByGetMethod = target.getClass().getMethods();
                                for (Method method2 : setMethodByGetMethod) {
                                    if (method2.getName().startsWith("set") && method2.getName().length() == (field.getName().length() + 3)) {
                                        if (method2.getName().toLowerCase().endsWith(field.getName().toLowerCase())) {
                                            // The getter runs again for each matching setter; a
                                            // setter whose parameter type does not fit throws
                                            // IllegalArgumentException and is skipped, so the
                                            // overload that fits still runs.
                                            try {
                                                method2.invoke(target, method.invoke(source));// llamamos al set metodo del objeto destino
                                            } catch (IllegalArgumentException ex) {
                                            }
                                        }
                                    }
                                }

                            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                                // A getter or setter that throws here ends the setter search for
                                // this field; later fields are still copied.
                                Logger.getLogger(ZClass.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                    }
                }
            }
        } else {
            // When the classes differ, nothing is copied and only this log entry records it.
            Logger.getLogger(ZClass.class.getName()).log(Level.SEVERE, "Error diferent class type");
        }
    }
}
