package com.app.base.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppResultTest {

    @Test
    public void onlineResultGivesItsFirstModel() {
        AppResult<String> result = new AppResult<>(200, "Success", new ArrayList<>(Arrays.asList("a", "b")));
        assertTrue(result.isResultOnlineOk());
        assertTrue(result.isNotEmpty());
        assertEquals("a", result.firstModel());
        assertEquals(2, result.getResultSize());
    }

    @Test
    public void cacheResultIsNotOnlineOk() {
        AppResult<String> result = new AppResult<>(204, "read from cache", null, 4, null);
        assertFalse(result.isResultOnlineOk());
        assertEquals(0, result.getResultSize());
        assertNull(result.firstModel());
        result.setDatas(new ArrayList<>(Arrays.asList("cached")));
        assertFalse(result.isResultOnlineOk());
        assertEquals("cached", result.firstModel());
    }

    @Test
    public void emptyOnlineResultHasNoFirstModel() {
        AppResult<String> result = new AppResult<>(200, null, new ArrayList<>());
        assertFalse(result.isNotEmpty());
        assertNull(result.firstModel());
    }
}
