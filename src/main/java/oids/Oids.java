/*
 * Declares two shared SchemaLoader constants, each built from a dotted identifier string.
 */
package oids;

import identifiers.SchemaLoader;

public interface Oids {
       SchemaLoader firstOid = new SchemaLoader("0.4.0.127.0.15.1.1.13.0");
       SchemaLoader secondOid = new SchemaLoader("0.4.0.127.0.15.1.1.14.0");

}
