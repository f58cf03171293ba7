package com.prilafen.arch_demo;

import static org.junit.Assert.assertNotNull;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void appStarts() {
        assertNotNull(RuntimeEnvironment.getApplication());
        assertNotNull(RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
