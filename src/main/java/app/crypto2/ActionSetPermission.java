/*
 * Defines a permission whose actions are a set of names, seeded with the permission's own name.
 * Equality and hash code depend only on that set, not on the name. implies grants another
 * ActionSetPermission when the names match or when this set holds all of the other's names.
 */
package app.crypto2;

import java.security.Permission;
import java.util.HashSet;

/**
 * Permission that keeps a set of names as its actions.
 */
public final class ActionSetPermission extends Permission
{
    /**
     * The set is public and mutable, so adding names after construction changes equals, hashCode
     * and implies.
     */
    public final HashSet actions = new HashSet();

    /**
     * Constructor.
     *
     * @param name The name of the permission.
     */
    public ActionSetPermission(String name)
    {
        super(name);

        actions.add(name);
    }

    /** {@inheritDoc} */
    @Override
    public final boolean equals(Object obj)
    {
        if (obj instanceof ActionSetPermission) {
            ActionSetPermission lbacPermission = (ActionSetPermission) obj;
            if (actions.equals(lbacPermission.actions))
                return true;
            return false;
        }
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public final String getActions()
    {
        // Gives the set's string form, such as "[read, write]", in whatever order the HashSet
        // iterates.
        return actions.toString();
    }

    /** {@inheritDoc} */
    @Override
    public final int hashCode()
    {
        return actions.hashCode();
    }

    /** {@inheritDoc} */
    @Override
    public final boolean implies(Permission permission)
    {
        if (permission instanceof ActionSetPermission) {
            ActionSetPermission lbacPermission = (ActionSetPermission) permission;
            // A matching name is enough on its own, even if the other set holds names this one
            // lacks.
            if (this.getName().equals(lbacPermission.getName()))
                return true;
            // Example: a permission named a, with b added to its set, implies one named b, because
            // {a, b} contains {b}.
            if (actions.containsAll(lbacPermission.actions))
                return true;
        }
        return false;
    }
}
