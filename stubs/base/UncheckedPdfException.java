// Stand-in for an iText 5 internal (com.itextpdf:itextpdf) under the name the dead copy in pdf/content uses;
// not the real library: the unchecked wrapper AnnotationFlattener rethrows an IOException in.
package base;

import java.io.IOException;

public class UncheckedPdfException extends RuntimeException {

    public UncheckedPdfException(IOException cause) {
        super(cause);
    }
}
