/*
 * RecyclerView adapter over a caller-owned list of TeamMember. Each holder inflates the member row
 * layout and caches its avatar, owner badge, admin badge, selection tag and name views. The item
 * count is read from the list at each call.
 */
package com.netease.nim.uikit.business.team.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

/**
 * 显示成员选择
 */
public class TeamMemberAllAdapter extends RecyclerView.Adapter<TeamMemberAllAdapter.MyViewHolder> {

    /**
     * The list is held by reference, not copied, so changes the caller makes show up once the
     * adapter is notified.
     */
    private List<TeamMember> mList;
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImageView;
        /**
         * Owner, admin and selection icons are looked up once per holder, so binding code can
         * toggle them without further findViewById calls.
         */
        private ImageView imageViewOwner;//群主
        private ImageView imageViewAdmin;//管理员
        private ImageView imageViewDeleteTag;//人员是否选中
        private TextView textViewName;

        public MyViewHolder(View view) {
            super(view);
            mImageView=view.findViewById(R.id.imageViewHeader);
            imageViewOwner=view.findViewById(R.id.imageViewOwner);
            imageViewAdmin=view.findViewById(R.id.imageViewAdmin);
            imageViewDeleteTag=view.findViewById(R.id.imageViewDeleteTag);
            textViewName=view.findViewById(R.id.textViewName);
        }
    }

    private Context mContext;
    public TeamMemberAllAdapter(Context mContext,List<TeamMember> mList){
        this.mContext=mContext;
        this.mList=mList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root's layout_ attributes are not applied, so
        // its size comes from RecyclerView's default layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.nim_ait_contact_team_member_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TeamMemberAllAdapter.MyViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Reads the list size at each call; the list must be non-null from construction on.
        return mList.size();
    }
}
