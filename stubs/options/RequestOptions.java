// Stand-in for an iText 5 internal (com.itextpdf:itextpdf) under the name the dead copy in pdf/content uses;
// not the real library: the options interface StreamDecoder implements (its ad request-options role).
package options;

import java.util.Set;

public interface RequestOptions {

    boolean isReady();

    boolean isFiltered();

    Set getSourceSet();

    int getSize();
}
