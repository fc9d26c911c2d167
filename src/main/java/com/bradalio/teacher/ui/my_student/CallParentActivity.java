/*
 * Shows a list of a student's parents, passed in through the intent, with each parent's name,
 * phone number and relation, and opens the phone dialer for a tapped row. The adapter and
 * dialParent both index the same parents list by row position. CallParentClickListener forwards
 * each row tap to dialParent.
 */
package com.bradalio.teacher.ui.my_student;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.MyStudentDetailModule;
import com.bradalio.teacher.util.widget.adapter.CommonAdapter;
import com.bradalio.teacher.util.widget.adapter.ViewHolder;

import java.util.List;

public class CallParentActivity extends Activity {

  @Bind(R.id.rv_call_parent) RecyclerView rvCallParent;
  @Bind(R.id.call_cancel) TextView callCancel;
  private CommonAdapter<MyStudentDetailModule.StudentBean.ParentsBean> adapter;
  private List<MyStudentDetailModule.StudentBean.ParentsBean> parents;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_call_parent);
    ButterKnife.bind(this);
    // Expects a serializable List of ParentsBean under the "CallParentActivity_list" extra;
    // without that extra, parents is null and the adapter is built over null.
    parents = (List<MyStudentDetailModule.StudentBean.ParentsBean>) getIntent().getSerializableExtra(
        "CallParentActivity_list");
    adapter = new CommonAdapter<MyStudentDetailModule.StudentBean.ParentsBean>(
        getApplicationContext(), R.layout.item_call_parent, parents) {
      @Override public void convert(ViewHolder holder, MyStudentDetailModule.StudentBean.ParentsBean item,
          int position) {
        TextView callName = holder.getView(R.id.call_name);
        callName.setText(parents.get(position).getRealname());
        TextView callPhoneNumber = holder.getView(R.id.call_phone_number);
        callPhoneNumber.setText(parents.get(position).getUsername());
        TextView callRelation = holder.getView(R.id.call_relation);

        // Relation codes 0 to 6 each set a fixed label in parentheses, with 6 as the catch-all
        // "other" label; any other code sets no text on this row.
        switch (parents.get(position).getRelation()) {
          case 0:
            callRelation.setText("(爸爸)");
            break;
          case 1:
            callRelation.setText("(妈妈)");
            break;
          case 2:
            callRelation.setText("(爷爷)");
            break;
          case 3:
            callRelation.setText("(奶奶)");
            break;
          case 4:
            callRelation.setText("(外公)");
            break;
          case 5:
            callRelation.setText("(外婆)");
            break;
          case 6:
            callRelation.setText("(其他)");
            break;
        }
      }
    };
    rvCallParent.setAdapter(adapter);
    rvCallParent.setLayoutManager(new LinearLayoutManager(this));
    // The listener is set after the adapter exists; a tap reaches dialParent with the tapped row
    // position.
    adapter.setOnItemClickListener(CallParentClickListener.create(this));
  }

  /**
   * Builds a tel: URI from the username of the parent at the tapped position, which is the same
   * value shown as the phone number. ACTION_DIAL opens the dialer with that number filled in and
   * does not place the call.
   */
  void dialParent(View view, Object item, int position) {
    Uri number = Uri.parse("tel:" + parents.get(position).getUsername());
    Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
    startActivity(callIntent);
  }
}
