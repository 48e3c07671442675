/*
 * getIconId is checked for indexes 0 to 5, each of which must resolve to a loadable drawable whose
 * resource entry name sits at the same position in names. Index 6, one past the list, must fall
 * back to iconIds[0].
 */
package app.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LabelIconMapperTest {

    @Test
    public void eachIconTypeResolvesToItsDrawableAndUnknownTypesFallBack() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String[] names = {"ic_label", "ic_idcard", "ic_document", "ic_school", "ic_work", "ic_poll"};
        for (int i = 0; i < names.length; i++) {
            int id = LabelIconMapper.getIconId(i);
            assertEquals(names[i], res.getResourceEntryName(id));
            assertNotNull(res.getDrawable(id, null));
        }
        assertEquals(LabelIconMapper.iconIds[0], LabelIconMapper.getIconId(names.length));
    }
}
