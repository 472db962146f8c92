/*
 * Part of the backend stand-in (see Backend): reads a multipart/form-data body.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text parts become fields; a file part becomes the field of its name holding the file's name,
 * and "NAME.size" its length in bytes. Several files under one name are joined with ",".
 */
final class Multipart {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private Multipart() {
    }

    static void parse(byte[] body, String contentType, Map<String, String> into) {
        String boundary = "--" + contentType.replaceFirst(".*boundary=", "").replace("\"", "");
        // ISO-8859-1 keeps one char a byte, so the offsets stay those of the body.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4).replaceFirst("\r\n$", "");
            Matcher name = NAME.matcher(head);
            if (!name.find()) {
                continue;
            }
            Matcher file = FILE.matcher(head);
            if (file.find()) {
                into.merge(name.group(1), file.group(1), (a, b) -> a + "," + b);
                into.merge(name.group(1) + ".size", String.valueOf(content.length()), (a, b) -> a + "," + b);
            } else {
                into.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
