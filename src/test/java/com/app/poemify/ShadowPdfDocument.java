package com.app.poemify;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the device's PDF renderer, which the host (Robolectric) does not have: each
 * document is written as a PDF of blank pages of the sizes the app asked for. What the app draws
 * on a page is not kept.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    /** A page's size. */
    private record Page(int width, int height) {
    }

    private static final Map<Long, List<Page>> documents = new HashMap<>();
    private static long lastHandle;

    @Implementation
    protected long nativeCreateDocument() {
        documents.put(++lastHandle, new ArrayList<>());
        return lastHandle;
    }

    @Implementation
    protected static long nativeStartPage(long document, int width, int height, int left, int top, int right, int bottom) {
        documents.get(document).add(new Page(width, height));
        // A native canvas of the host's, as Canvas() makes it, owned (and freed) by the page alone.
        return ReflectionHelpers.callStaticMethod(Canvas.class, "nInitRaster", ReflectionHelpers.ClassParameter.from(long.class, 0L));
    }

    @Implementation
    protected void nativeFinishPage(long document) {
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        List<Page> pages = documents.get(document);
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(pdf, "%PDF-1.4\n");
        offsets.add(pdf.size());
        write(pdf, "1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) kids.append(i + 3).append(" 0 R ");
        offsets.add(pdf.size());
        write(pdf, "2 0 obj << /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >> endobj\n");
        for (int i = 0; i < pages.size(); i++) {
            offsets.add(pdf.size());
            write(pdf, (i + 3) + " 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 "
                    + pages.get(i).width() + " " + pages.get(i).height() + "] >> endobj\n");
        }
        int xref = pdf.size();
        write(pdf, "xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) write(pdf, String.format("%010d 00000 n \n", offset));
        write(pdf, "trailer << /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        pdf.writeTo(out);
    }

    @Implementation
    protected void nativeClose(long document) {
        documents.remove(document);
    }

    private static void write(ByteArrayOutputStream out, String text) {
        out.write(text.getBytes(StandardCharsets.US_ASCII), 0, text.length());
    }
}
