/*
 * Robolectric tests of the values ClazzHelp derives from the string settings in Clazz:
 * comma-separated lists split into trimmed elements, the positions of pages marked 显示, and
 * switches that turn on only for their own token.
 */
package com.fenvanor.android.demo.baseuiframe.myclazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: the settings that ClazzHelp derives from Clazz. */
@RunWith(RobolectricTestRunner.class)
public class ClazzHelpTest {

    @Test
    public void listsAreSplitOnCommasAndTrimmed() {
        assertEquals(Arrays.asList("主页", "网页", "图库", "我的"), ClazzHelp.getAllTitle());
        assertEquals(Arrays.asList("隐藏", "显示", "隐藏", "隐藏"), ClazzHelp.getAllTitleIsShow());
        List<String> banner = ClazzHelp.getBanner();
        assertEquals(3, banner.size());
        assertEquals("http://b-ssl.duitang.com/uploads/item/201604/01/20160401203547_aTZty.jpeg", banner.get(0));
        List<String> images = ClazzHelp.getAllimage();
        // Nine images, so the last one is at index 8.
        assertEquals(9, images.size());
        assertEquals("https://img.ivsky.com/img/tupian/pre/201810/07/saiche_zhuanwan_zhuapai.jpg", images.get(8));
        assertEquals("http://shop.example", ClazzHelp.getUrl());
    }

    @Test
    public void listIndexGivesThePositionsOfShownPages() {
        // Of the four page flags only the second is 显示, so the shown positions are just index 1.
        assertEquals(Collections.singletonList(1), ClazzHelp.getListIndex());
    }

    @Test
    public void switchesAreOnOnlyForTheirToken() {
        assertTrue(ClazzHelp.isShowLogo());
        // Surrounding spaces are ignored, while empty input or 隐藏 counts as off.
        assertTrue(ClazzHelp.isShowList("  显示 "));
        assertFalse(ClazzHelp.isShowList(Clazz.隐藏));
        assertFalse(ClazzHelp.isShowList(""));
        // 标题栏_底部 is 隐藏 and 标题栏_滑动 is 是.
        assertFalse(ClazzHelp.isShowBouttonBar());
        assertTrue(ClazzHelp.isShowBouttonBarCanscrow());
    }
}
