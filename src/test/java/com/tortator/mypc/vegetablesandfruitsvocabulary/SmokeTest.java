package com.tortator.mypc.vegetablesandfruitsvocabulary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void start() {
        Globals app = (Globals) RuntimeEnvironment.getApplication();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(pNgonNgu.class.getName(), next.getComponent().getClassName());
        pNgonNgu n = Robolectric.buildActivity(pNgonNgu.class, next).setup().get();
        new com.tortator.mypc.vegetablesandfruitsvocabulary.Class.myTool(app).WriteNgonNgu("vi");
        pChuDe c = Robolectric.buildActivity(pChuDe.class).setup().get();
        c.findViewById(R.id.gridview);
        android.widget.GridView g = c.findViewById(R.id.gridview);
        shadowOf(g).populateItems();
        assertTrue(g.performItemClick(g.getChildAt(0), 0, 0));
        Intent t = shadowOf(app).getNextStartedActivity();
        pTuVung tv = Robolectric.buildActivity(pTuVung.class, t).setup().get();
        assertEquals("Apple", ((android.widget.TextView) tv.findViewById(R.id.textViewTenNew)).getText().toString());
    }
}
