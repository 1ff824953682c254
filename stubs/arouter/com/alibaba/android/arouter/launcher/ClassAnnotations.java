// Part of the ARouter runtime stand-in (see ARouter): reads the @Route and @Interceptor values of a class.
// Those annotations are kept in the class file only (retention CLASS), so reflection cannot see them; this
// reads them from the class file itself (its RuntimeInvisibleAnnotations attribute).
package com.alibaba.android.arouter.launcher;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

final class ClassAnnotations {

    private ClassAnnotations() {
    }

    /**
     * The annotations on cls (not on its members), as type descriptor, e.g.
     * "Lcom/alibaba/android/arouter/facade/annotation/Route;", to the values written in the source
     * (String, Integer, Long, ...; other value kinds are left out). Attributes left at their default
     * value are absent.
     */
    static Map<String, Map<String, Object>> read(Class<?> cls) throws IOException {
        String resource = cls.getName().replace('.', '/') + ".class";
        ClassLoader loader = cls.getClassLoader() != null ? cls.getClassLoader() : ClassLoader.getSystemClassLoader();
        try (InputStream stream = loader.getResourceAsStream(resource)) {
            if (stream == null) {
                throw new IOException("class file " + resource + " not found");
            }
            return read(new DataInputStream(stream));
        }
    }

    private static Map<String, Map<String, Object>> read(DataInputStream in) throws IOException {
        if (in.readInt() != 0xCAFEBABE) {
            throw new IOException("not a class file");
        }
        in.readUnsignedShort();
        in.readUnsignedShort();
        Object[] pool = new Object[in.readUnsignedShort()];
        for (int i = 1; i < pool.length; i++) {
            int tag = in.readUnsignedByte();
            switch (tag) {
                case 1: // Utf8
                    pool[i] = in.readUTF();
                    break;
                case 3: // Integer
                    pool[i] = in.readInt();
                    break;
                case 4: // Float
                    pool[i] = in.readFloat();
                    break;
                case 5: // Long, takes two slots
                    pool[i++] = in.readLong();
                    break;
                case 6: // Double, takes two slots
                    pool[i++] = in.readDouble();
                    break;
                case 7: case 8: case 16: case 19: case 20: // Class, String, MethodType, Module, Package
                    in.readUnsignedShort();
                    break;
                case 9: case 10: case 11: case 12: case 17: case 18: // refs, NameAndType, (Invoke)Dynamic
                    in.readInt();
                    break;
                case 15: // MethodHandle
                    in.readUnsignedByte();
                    in.readUnsignedShort();
                    break;
                default:
                    throw new IOException("unknown constant pool tag " + tag);
            }
        }
        in.readUnsignedShort(); // access flags
        in.readUnsignedShort(); // this class
        in.readUnsignedShort(); // super class
        skip(in, in.readUnsignedShort() * 2); // interfaces
        for (int members = 0; members < 2; members++) { // fields, then methods
            int count = in.readUnsignedShort();
            for (int i = 0; i < count; i++) {
                skip(in, 6);
                skipAttributes(in);
            }
        }
        Map<String, Map<String, Object>> annotations = new HashMap<>();
        int attributes = in.readUnsignedShort();
        for (int i = 0; i < attributes; i++) {
            String name = (String) pool[in.readUnsignedShort()];
            int length = in.readInt();
            if ("RuntimeInvisibleAnnotations".equals(name) || "RuntimeVisibleAnnotations".equals(name)) {
                int count = in.readUnsignedShort();
                for (int a = 0; a < count; a++) {
                    String type = (String) pool[in.readUnsignedShort()];
                    annotations.put(type, readPairs(in, pool));
                }
            } else {
                skip(in, length);
            }
        }
        return annotations;
    }

    private static Map<String, Object> readPairs(DataInputStream in, Object[] pool) throws IOException {
        Map<String, Object> values = new HashMap<>();
        int pairs = in.readUnsignedShort();
        for (int p = 0; p < pairs; p++) {
            String name = (String) pool[in.readUnsignedShort()];
            Object value = readValue(in, pool);
            if (value != null) {
                values.put(name, value);
            }
        }
        return values;
    }

    /**
     * Returns a constant value, or null (after reading past it) for enums, classes, nested
     * annotations and arrays.
     */
    private static Object readValue(DataInputStream in, Object[] pool) throws IOException {
        int tag = in.readUnsignedByte();
        switch (tag) {
            case 'B': case 'C': case 'D': case 'F': case 'I': case 'J': case 'S': case 'Z': case 's':
                return pool[in.readUnsignedShort()];
            case 'e':
                skip(in, 4);
                return null;
            case 'c':
                skip(in, 2);
                return null;
            case '@':
                in.readUnsignedShort();
                readPairs(in, pool);
                return null;
            case '[':
                int count = in.readUnsignedShort();
                for (int i = 0; i < count; i++) {
                    readValue(in, pool);
                }
                return null;
            default:
                throw new IOException("unknown annotation value tag " + (char) tag);
        }
    }

    private static void skipAttributes(DataInputStream in) throws IOException {
        int count = in.readUnsignedShort();
        for (int i = 0; i < count; i++) {
            in.readUnsignedShort();
            skip(in, in.readInt());
        }
    }

    private static void skip(DataInputStream in, int bytes) throws IOException {
        in.readFully(new byte[bytes]);
    }
}
