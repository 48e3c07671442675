/*
 * Declares the XMLBeans type for qualifying-properties content. It exposes the signed, unsigned
 * and data-object property parts and a target setter. TYPE resolves the schema type from the
 * shared type-system name. Factory.parse builds or reuses a softly cached SchemaTypeLoader and
 * parses a DOM node as this type.
 */
package xades;

import java.lang.ref.SoftReference;

import app.pay.web.PayUtils;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Node;

public interface QualifyingPropertiesType extends XmlObject {
       SignedProperties getSignedProperties();

       UnsignedProperties getUnsignedProperties();

       SignedProperties getDataObjectProperties();

       /**
        * This sets the target value on the underlying XML content.
        */
       void setTarget(String value);

       /**
        * The type-system name matches the one in QualifyingPropertiesDocument; only the type
        * handle differs.
        */
       SchemaType TYPE = (SchemaType) PayUtils.resolveSchemaHandle(QualifyingPropertiesType.class, "schemaorg_apache_xmlbeans.system.s8C3F193EE11A2F798ACF65489B9E6078", "qualifyingpropertiestype9e16type");

       public final class Factory {
              /**
               * This is a soft cache of its own, independent of
               * QualifyingPropertiesDocument.Factory.loaderRef.
               */
              public static SoftReference<SchemaTypeLoader> loaderRef;

              public static QualifyingPropertiesType parse(Node node, XmlOptions xmlOptions) throws XmlException {
                     SchemaTypeLoader loader;
                     // The lock on Factory.class covers only the lookup and rebuild, so two
                     // threads cannot both replace the reference at once.
                     synchronized (QualifyingPropertiesType.Factory.class) {
                            SoftReference<SchemaTypeLoader> softReference = loaderRef;
                            loader = softReference == null ? null : (SchemaTypeLoader) softReference.get();
                            if (loader == null) {
                                   loader = XmlBeans.typeLoaderForClassLoader(QualifyingPropertiesType.class.getClassLoader());
                                   loaderRef = new SoftReference<>(loader);
                            }
                     }
                     // Parsing runs outside the lock, on the local loader reference, so a cleared
                     // SoftReference cannot affect this call.
                     return (QualifyingPropertiesType) loader.parse(node, QualifyingPropertiesType.TYPE, xmlOptions);
              }
       }

}
