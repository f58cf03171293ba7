/*
 * Inflates ActivityLiveStreamingBinding without a parent and checks that each generated field
 * holds the view with the matching id, in the expected place. The texture sits inside
 * renderLayout, renderLayout inside rlVideo, and rlVideo directly under the root. rlLeft sits
 * inside rlToolbar, and the player controls contain the play/pause button.
 */
package com.prilafen.monitoring.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import com.prilafen.monitoring.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The live layout inflates through its binding with every view in its slot.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLiveStreamingBindingTest {
    @Test
    public void inflatesEveryView() {
        // No parent is given, so getRoot is the layout's own top view.
        ActivityLiveStreamingBinding binding = ActivityLiveStreamingBinding.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()));

        assertEquals(R.id.cv_huifang, binding.cvHuifang.getId());
        assertEquals(R.id.line, binding.line.getId());
        assertSame(binding.renderLayout, binding.liveTexture.getParent());
        assertEquals(R.id.ll_title, binding.llTitle.getId());
        assertNotNull(binding.playerControlLayout.findViewById(R.id.mediacontroller_play_pause));
        assertEquals(R.id.recycler_view, binding.recyclerView.getId());
        assertSame(binding.rlVideo, binding.renderLayout.getParent());
        assertSame(binding.getRoot(), binding.rlVideo.getParent());
        assertSame(binding.rlToolbar, binding.rlLeft.getParent());
        assertEquals(R.id.statebar_view, binding.statebarView.getId());
    }
}
