/*
 * Checks that formatting the share-reward FAQ text with a points value fills its placeholder,
 * giving the expected sentence with no raw %s left.
 */
package com.torvilin.shoppingguide.page.point.constants;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PointFaqTextsTest{

    @Test
    public void shareRewardTextCarriesThePointsPerShare(){
        String text = String.format(PointFaqTexts.shareRewardText, 50);

        assertTrue(text.contains("每成功分享一次，您可获得 50 积分"));
        assertFalse(text.contains("%s"));
    }
}
