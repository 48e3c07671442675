/*
 * Evaluates to the numeric value of a named variable, negated when the negate flag is set.
 */
package engine.expr;

import app.image.ImageUtils;

public final class NumericVariableLookup extends GlSurfaceProcessor {

  @Override
  public final double evaluate(VariableTable variables, VariableTable options) {
    final String varName = this.name;
    final int count = variables.count;
    int i = 0;
    do {
      if (i >= count) {
        throw new RuntimeException(ImageUtils.concat("variable value has not been set: ", varName));
      }
      boolean caseSensitive = variables.caseSensitive;
      String name = variables.names[i];
      // Names match exactly when the table is case sensitive and ignoring case otherwise. The
      // first match wins, and scanning past count entries throws a RuntimeException naming the
      // variable.
      if ((!caseSensitive || !name.equals(varName)) && (caseSensitive || !name.equalsIgnoreCase(varName))) {
        i++;
        continue;
      }
      double value = ((double[]) variables.values)[i];
      return negate ? -value : value;
    } while (true);
  }

  public NumericVariableLookup(String name, boolean negate) {
    super(name, negate);
  }
}
