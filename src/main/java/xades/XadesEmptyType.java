/*
 * Declares an XmlObject subtype with no content accessors of its own.
 */
package xades;

import org.apache.xmlbeans.XmlObject;

public interface XadesEmptyType extends XmlObject {

}
