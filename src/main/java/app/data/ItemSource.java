/*
 * Contract for a source whose item list can be reloaded on demand.
 */
package app.data;

import java.util.List;

public interface ItemSource {

    void refresh();

    List getItems();
}
