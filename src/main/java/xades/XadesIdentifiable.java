/*
 * Adds a signature-policy accessor and an id setter to any XMLBeans type that extends this
 * interface.
 */
package xades;

import xmltypes.SearchFragment;

import org.apache.xmlbeans.XmlObject;

public interface XadesIdentifiable extends XmlObject {
       SearchFragment getSignaturePolicy();

       void setId(String value);

}
