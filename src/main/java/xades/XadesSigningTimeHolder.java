/*
 * Exposes the signing-time element of an XML object as a CaptureResultMatcher.
 */
package xades;

import xmltypes.CaptureResultMatcher;

import org.apache.xmlbeans.XmlObject;

public interface XadesSigningTimeHolder extends XmlObject {
       CaptureResultMatcher getSigningTime();

}
