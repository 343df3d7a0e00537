/*
 * Builds a static HashMap from MIME type strings to short uppercase file-type labels once, when
 * the class loads, and exposes it both as a field and through getMimeLabels.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class PaperMimeTypes {
    public static final int FLAGS = 0;
    @NotNull
    public static final HashMap<String, String> MIME_LABELS;

    @NotNull
    public static final HashMap<String, String> getMimeLabels() {
        // Returns the shared mutable map itself, so a put here changes the labels that every
        // reader sees.
        return MIME_LABELS;
    }

    static {
        // Several keys share a label; for example, three PowerPoint types all map to "PPT". Keys
        // are matched as exact strings, so "Application/PDF" is not found and get returns null.
        Pair[] pairs = new Pair[]{TuplesKt.to("application/pdf", "PDF"), TuplesKt.to("application/vnd.ms-powerpoint", "PPT"), TuplesKt.to("application/mspowerpoint", "PPT"), TuplesKt.to("application/vnd.openxmlformats-officedocument.presentationml.presentation", "PPT"), TuplesKt.to("text/plain", "TXT"), TuplesKt.to("text/html", "HTML"), TuplesKt.to("application/msword", "DOC"), TuplesKt.to("application/vnd.openxmlformats-officedocument.wordprocessingml.document", "DOC"), TuplesKt.to("application/vnd.ms-excel", "XLS"), TuplesKt.to("application/x-excel", "XLS"), TuplesKt.to("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "XLS"), TuplesKt.to("application/rtf", "RTF"), TuplesKt.to("text/xml", "XML")};
        MIME_LABELS = MapsKt.hashMapOf(pairs);
    }
}
