/*
 * Puts TeamMemberAllAdapter into a RecyclerView and checks that it renders one row per entry of
 * the list it was given. It also checks that the adapter reads that list live rather than from a
 * copy, and that each row has its name and header views.
 */
package com.netease.nim.uikit.business.team.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.team.model.TeamMember;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Team member rows. */
@RunWith(RobolectricTestRunner.class)
public class TeamMemberAllAdapterTest {

    @Test
    public void showsOneMemberRowPerMemberOfTheCallersList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<TeamMember> members = new ArrayList<>();
        // The member is given as a lambda that returns its account string.
        members.add(() -> "zhangsan");
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new TeamMemberAllAdapter(activity, members));
        activity.setContentView(list);

        // The list is the caller's: members added later show after a refresh.
        members.add(() -> "lisi");
        list.getAdapter().notifyDataSetChanged();
        // Measuring, then laying out at 320 by 480, makes the RecyclerView bind and attach its
        // rows before they are counted.
        list.measure(0, 0);
        list.layout(0, 0, 320, 480);

        // Two rows prove the adapter picked up lisi, who was added after the adapter was built.
        assertEquals(2, list.getChildCount());
        assertNotNull(list.getChildAt(1).findViewById(R.id.textViewName));
        assertNotNull(list.getChildAt(1).findViewById(R.id.imageViewHeader));
    }
}
