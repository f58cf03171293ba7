/*
 * Builds the chat part's adapters directly in a bare Activity and checks the rows they produce.
 * The system-message adapter is driven through getView with a TAdapterDelegate. The RecyclerView
 * adapters are driven through ImTestSupport.row, or by calling onCreateViewHolder and
 * onBindViewHolder by hand. No backend or login is used, and tearDown calls
 * ImTestSupport.destroyAll. The last test binds one holder to two different items, to prove that
 * state from the first bind does not carry over.
 */
package com.prilafen.arch_demo.im.main.adpter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.prilafen.arch_demo.R;
import com.prilafen.arch_demo.im.ImTestSupport;
import com.prilafen.arch_demo.im.main.viewholder.SystemMessageViewHolder;
import com.prilafen.monitoring.api.bean.AddressLastBookBean;
import com.prilafen.monitoring.api.bean.CatalogueBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The system message rows and the rows of the chat part's other adapters. */
@RunWith(RobolectricTestRunner.class)
public class AdapterRowsTest {
    @After
    public void tearDown() {
        ImTestSupport.destroyAll();
    }

    /** Each system message row shows its message and reports a tap to the adapter's listener. */
    @Test
    public void systemMessageAdapterHandsItsListenerToEachRow() {
        Activity activity = ImTestSupport.start(Activity.class, new Intent());
        IMMessage message = MessageBuilder.createTipMessage("emp1001", SessionTypeEnum.P2P);
        message.setContent("李娜 邀请你加入 项目群");
        // One-element array so the listener lambda can record the tapped message.
        IMMessage[] tapped = {null};
        // A single view type that always maps to SystemMessageViewHolder, so position 0 builds
        // that holder.
        TAdapterDelegate delegate = new TAdapterDelegate() {
            @Override
            public int getViewTypeCount() {
                return 1;
            }

            @Override
            public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
                return SystemMessageViewHolder.class;
            }
        };
        SystemMessageAdapter adapter = new SystemMessageAdapter(activity, Collections.singletonList(message), delegate,
                m -> tapped[0] = m);
        // A null convertView makes the adapter inflate a new row; the FrameLayout only serves as
        // its parent.
        View row = adapter.getView(0, null, new FrameLayout(activity));
        assertEquals("李娜 邀请你加入 项目群", ImTestSupport.text(row, R.id.system_message_content));
        // The click must reach the listener handed to the adapter, carrying the same message
        // instance.
        row.performClick();
        assertSame(message, tapped[0]);
    }

    /** CreateGroupAdapter and AddressSelectAdapter make one row per item with their views. */
    @Test
    public void createGroupAndAddressSelectAdaptersMakeTheirRows() {
        Activity activity = ImTestSupport.start(Activity.class, new Intent());
        RecyclerView groups = new RecyclerView(activity);
        groups.setLayoutManager(new LinearLayoutManager(activity));
        List<String> names = Arrays.asList("项目群", "研发群");
        groups.setAdapter(new CreateGroupAdapter(activity, names));
        assertEquals(2, groups.getAdapter().getItemCount());
        // Row 1 shows that rows after the first are built with all three views too.
        View row = ImTestSupport.row(groups, 1);
        assertNotNull(row.findViewById(R.id.group_img));
        assertNotNull(row.findViewById(R.id.group_name));
        assertNotNull(row.findViewById(R.id.go));

        RecyclerView found = new RecyclerView(activity);
        found.setLayoutManager(new LinearLayoutManager(activity));
        // A single null item: the adapter must still build a row holding the head and name views.
        found.setAdapter(new AddressSelectAdapter(activity, Collections.singletonList(null)));
        View person = ImTestSupport.row(found, 0);
        assertNotNull(person.findViewById(R.id.item_head));
        assertNotNull(person.findViewById(R.id.item_name));
    }

    /** A row view bound again for another item keeps nothing of the item it showed before. */
    @Test
    public void reboundRowsDropTheBreadcrumbColourAndTheMemberLock() {
        Activity activity = ImTestSupport.start(Activity.class, new Intent());
        // A mutable list, so the second crumb can be removed between two binds of the same holder.
        List<CatalogueBean> path = new ArrayList<>(Arrays.asList(new CatalogueBean("技术部"), new CatalogueBean("研发组")));
        CatalogueAdapter catalogue = new CatalogueAdapter(activity, path);
        CatalogueAdapter.MyViewHolder crumb = catalogue.onCreateViewHolder(new FrameLayout(activity), 0);
        // With two crumbs, position 0 is not the last one and is drawn in #3285FF.
        catalogue.onBindViewHolder(crumb, 0);
        assertEquals(Color.parseColor("#3285FF"), ((TextView) crumb.itemView).getCurrentTextColor());
        // Removing the second crumb makes position 0 the last, and rebinding the same holder must
        // turn it to #666666.
        path.remove(1);
        catalogue.onBindViewHolder(crumb, 0);
        assertEquals(Color.parseColor("#666666"), ((TextView) crumb.itemView).getCurrentTextColor());

        // Two people whose only set field is their id.
        List<AddressLastBookBean.DataBean.PageInfoBean.ListBean> people = new ArrayList<>();
        for (String id : Arrays.asList("emp1003", "emp1004")) {
            people.add(new AddressLastBookBean.DataBean.PageInfoBean.ListBean());
            people.get(people.size() - 1).setId(id);
        }
        CreateGroupPeopleAdapter adapter = new CreateGroupPeopleAdapter(activity, people);
        // emp1003 is marked as already a member, so its select button is disabled. Rebinding the
        // same holder for emp1004 must enable the button again.
        adapter.setHasMember("emp1003");
        CreateGroupPeopleAdapter.MyViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);
        assertFalse(row.itemView.findViewById(R.id.selectes_btn).isEnabled());
        adapter.onBindViewHolder(row, 1);
        assertTrue(row.itemView.findViewById(R.id.selectes_btn).isEnabled());
    }
}
