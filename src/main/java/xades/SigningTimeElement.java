/*
 * Declares an identifiable XMLBeans type whose TYPE is resolved from the shared type system.
 * Through XadesIdentifiable it inherits getSignaturePolicy and setId.
 */
package xades;

import java.lang.ref.SoftReference;

import app.pay.web.PayUtils;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeLoader;

public interface SigningTimeElement extends XadesIdentifiable {
       SchemaType TYPE = (SchemaType) PayUtils.resolveSchemaHandle(SigningTimeElement.class, "schemaorg_apache_xmlbeans.system.s8C3F193EE11A2F798ACF65489B9E6078", "xadestimestamptypeaedbtype");

       public final class Factory {
              /**
               * Nothing in this nested class reads or writes this field.
               */
              public static SoftReference<SchemaTypeLoader> loaderRef;

       }

}
