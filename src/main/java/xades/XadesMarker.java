/*
 * Declares an XmlObject subtype used as a marker, with no members.
 */
package xades;

import org.apache.xmlbeans.XmlObject;

public interface XadesMarker extends XmlObject {

}
