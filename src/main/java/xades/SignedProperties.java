/*
 * Marks signed-properties XML content as an XmlObject type without adding members.
 */
package xades;

import org.apache.xmlbeans.XmlObject;

public interface SignedProperties extends XmlObject {

}
