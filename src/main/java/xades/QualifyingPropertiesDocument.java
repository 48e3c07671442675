/*
 * Declares the XMLBeans document type for a qualifying-properties root element. TYPE resolves the
 * schema type from a compiled type-system name and a type handle. Factory lazily builds a
 * SchemaTypeLoader from this interface's class loader and caches it in a SoftReference. parse2 and
 * newInstance2 both go through getTypeLoader, so every parse or creation shares that cache.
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

public interface QualifyingPropertiesDocument extends XmlObject {
       /**
        * These accessors return the nested QualifyingPropertiesType content of the document.
        */
       QualifyingPropertiesType getQualifyingProperties();

       QualifyingPropertiesType getUnsignedQualifyingProperties();

       /**
        * This is resolved once, when the interface is initialized; parse2 and newInstance2 both
        * pass it so XMLBeans produces this document type.
        */
       SchemaType TYPE = (SchemaType) PayUtils.resolveSchemaHandle(QualifyingPropertiesDocument.class, "schemaorg_apache_xmlbeans.system.s8C3F193EE11A2F798ACF65489B9E6078", "qualifyingproperties53ccdoctype");

       public final class Factory {
              /**
               * This loader cache is separate from the one in QualifyingPropertiesType.Factory,
               * even though both are built from the same kind of class-loader lookup.
               */
              public static SoftReference<SchemaTypeLoader> loaderRef;

              public static QualifyingPropertiesDocument parse2(Node node, XmlOptions xmlOptions) throws XmlException {
                     // The DOM node is parsed as TYPE with the given options; malformed or
                     // mismatched input surfaces as an XmlException.
                     return (QualifyingPropertiesDocument) getTypeLoader().parse(node, QualifyingPropertiesDocument.TYPE, xmlOptions);
              }


              // Cached softly so the loader can be reclaimed under memory pressure
              public static synchronized SchemaTypeLoader getTypeLoader() {
                     SchemaTypeLoader loader;
                     SoftReference<SchemaTypeLoader> softReference = loaderRef;
                     // If no reference has been stored yet, or the referent was cleared, the code
                     // falls through to build a fresh loader.
                     SchemaTypeLoader loader2 = softReference == null ? null : (SchemaTypeLoader) softReference.get();
                     if (loader2 == null) {
                            loader = XmlBeans.typeLoaderForClassLoader(QualifyingPropertiesDocument.class.getClassLoader());
                            loaderRef = new SoftReference<>(loader);

                     } else {
                            loader = loader2;

                     }
                     return loader;
              }


              public static QualifyingPropertiesDocument newInstance2() {
                     // This creates an empty document of TYPE; the null options mean XMLBeans
                     // defaults apply.
                     return (QualifyingPropertiesDocument) getTypeLoader().newInstance(QualifyingPropertiesDocument.TYPE, null);
              }
       }

}
