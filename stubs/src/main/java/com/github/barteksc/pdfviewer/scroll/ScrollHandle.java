package com.github.barteksc.pdfviewer.scroll;

/**
 * Stand-in for android-pdf-viewer's ScrollHandle: the page-scroll handle a PDFView may use (the
 * app passes none).
 */
public interface ScrollHandle {
}
