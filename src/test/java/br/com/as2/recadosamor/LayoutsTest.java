/*
 * Loads named layouts into an AbsoluteLayout of a chosen size and checks the positions and sizes
 * their anchors and scripts produce. Views are read from the map the loader returns, keyed by the
 * lower-case view name.
 */
package br.com.as2.recadosamor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

/** Each layout loaded through the loader into a 400 x 800 parent (density 1), unless said otherwise. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class LayoutsTest {
    private Map<String, LayoutBuilder.ViewWrapperAndAnchor> views;

    private void load(String name, int width, int height) throws Exception {
        AbsoluteLayout parent = new AbsoluteLayout(RuntimeEnvironment.getApplication());
        // The parent is never laid out, so these params are the only size the test gives it.
        parent.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        // A plain Object is the target, so no fields get the views; everything is read from the
        // returned map.
        views = LayoutBuilder.loadLayout(name, parent, new BA(parent.getContext(), null, null, "br.com.as2.recadosamor", "test"), new Object());
        // Even layouts whose map is empty add this one child, so that child is never one of the
        // map's entries.
        assertEquals(1, parent.getChildCount());
    }

    private ConcreteViewWrapper v(String name) {
        return views.get(name).vw;
    }

    private static int right(ConcreteViewWrapper v) {
        return v.getLeft() + v.getWidth();
    }

    private static int bottom(ConcreteViewWrapper v) {
        return v.getTop() + v.getHeight();
    }

    @Test
    public void cellMenu() throws Exception {
        load("cell_menu", 400, 800);
        assertEquals(60, bottom(v("psepara")));
        assertEquals(v("pmenu").getWidth(), v("psepara").getWidth());
        // lbnotificacao is vertically centred on y = 30, half of psepara's bottom edge at 60.
        assertEquals(30 - v("lbnotificacao").getHeight() / 2, v("lbnotificacao").getTop());
    }

    @Test
    public void layoutsWithoutViews() throws Exception {
        for (String name : new String[]{"customlayout", "layassina", "leftmenu", "searchtemplate"}) {
            load(name, 400, 800);
            assertTrue(views.isEmpty());
        }
    }

    @Test
    public void layadmob90() throws Exception {
        load("layadmob90", 400, 800);
        assertEquals(396, v("pnladmob").getWidth());
        assertEquals(396 - 16, right(v("btnaction")));
        // lbhead ends 4 px before btnaction, with 1 px tolerance for rounding.
        assertEquals(v("btnaction").getLeft() - 4, right(v("lbhead")), 1);
    }

    @Test
    public void layadmob100() throws Exception {
        load("layadmob100", 400, 800);
        assertEquals(398, v("pnladmob").getWidth());
        assertEquals(398 - 18, right(v("btnaction")));
        assertEquals(100, v("pnladmob").getHeight());
    }

    @Test
    public void layadmob250() throws Exception {
        load("layadmob250", 400, 800);
        assertEquals(397, v("padmob").getWidth());
        // The 5.6 px inset is fractional, hence the 1 px tolerance.
        assertEquals(397 - 5.6, right(v("btnaction")), 1);
        assertEquals(250 - 6, bottom(v("btnaction")));
        assertEquals(397 - 48, right(v("pnlimage")));
    }

    @Test
    public void laynotifica() throws Exception {
        load("laynotifica", 400, 800);
        assertEquals(400, v("pdlg").getWidth());
        // pdlg is centred vertically on 400, half the 800 px height, and the button is centred
        // horizontally on 200.
        assertEquals(400 - v("pdlg").getHeight() / 2, v("pdlg").getTop());
        assertEquals(200 - v("btnhoranotifica").getWidth() / 2, v("btnhoranotifica").getLeft());
    }

    @Test
    public void laysplash() throws Exception {
        load("laysplash", 400, 800);
        assertEquals(360, v("imgsplash").getWidth());
        assertEquals(360, v("imgsplash").getHeight());
        assertEquals(20, v("imgsplash").getLeft());
        assertEquals(220, v("imgsplash").getTop());
        // background starts at −240, 440 px left of the centre line.
        assertEquals(200 - 440, v("background").getLeft());
    }

    @Test
    public void load() throws Exception {
        load("load", 400, 800);
        assertEquals(120, v("b4aloadingindicator1").getWidth());
        assertEquals(120, v("b4aloadingindicator1").getHeight());
    }

    @Test
    public void splash0() throws Exception {
        load("splash0", 400, 800);
        assertEquals(400, v("pcontentsplash").getWidth());
        assertEquals(800, v("pcontentsplash").getHeight());
    }

    @Test
    public void laytext() throws Exception {
        load("laytext", 400, 800);
        assertEquals(10, v("lbmsg").getTop());
        assertEquals(v("ivbottom").getTop(), bottom(v("lbmsg")));
        assertEquals(bottom(v("pcard")), v("lbinfo").getTop());
        assertEquals(right(v("pcard")) + 12, right(v("pnlmove")));
    }

    @Test
    public void main1() throws Exception {
        load("main1", 400, 800);
        assertEquals(400, v("pcontent").getHeight());
        // pcontent is 400 tall and centred in the space above pbanner2: its middle, top + 200,
        // equals half of pbanner2's top.
        assertEquals(v("pbanner2").getTop() / 2, v("pcontent").getTop() + 200);
        assertEquals(800, bottom(v("pnlab")));
        // pnlab sits at the bottom edge, with pbanner2 directly above it.
        assertEquals(v("pnlab").getTop(), bottom(v("pbanner2")));
    }

    @Test
    public void scaleAllGrowsViewsByTheRatesShareOfTheScreensSize() throws Exception {
        load("cell_menu", 320, 480);
        // Doubling the parent from 320 × 480 to 640 × 960 does not double the views: pmenu goes
        // from 300 to 390 and swnot's left from 230 to 299, both growing by 30%.
        assertEquals(300, v("pmenu").getWidth());
        assertEquals(230, v("swnot").getLeft());
        load("cell_menu", 640, 960);
        assertEquals(390, v("pmenu").getWidth());
        assertEquals(299, v("swnot").getLeft());
        assertEquals(39, v("swnot").getHeight());
    }
}
