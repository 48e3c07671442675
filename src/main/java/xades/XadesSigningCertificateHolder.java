/*
 * Exposes the signing-certificate element of an XML object as a FileQuery.
 */
package xades;

import xmltypes.FileQuery;

import org.apache.xmlbeans.XmlObject;

public interface XadesSigningCertificateHolder extends XmlObject {
       FileQuery getSigningCertificate();

}
