/*
 * Applies one page of medical account transactions to the views of MedicalAccountDetailFragment;
 * its callback parses the page and posts it as msg.obj with what set to TYPE_NORMAL. It writes the
 * fragment's package-private fields directly, so its initView must have set them before a message
 * arrives.
 */
package com.draneza.socialsecurity.activity.guangdong;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.adapter.TransInfoAdapter;
import com.draneza.socialsecurity.http.rsponse.bean.MedicalAccountInfo;

class DetailMessageHandler extends Handler {

    final MedicalAccountDetailFragment fragment;

    DetailMessageHandler(MedicalAccountDetailFragment f){
        fragment = f;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MedicalAccountDetailFragment.TYPE_NORMAL:
                MedicalAccountInfo info = (MedicalAccountInfo) msg.obj;
                // A null or empty list hides the detail and content areas and shows the fail panel
                // with its no-data text, replacing any pages already shown.
                if (info.getList() == null || info.getList().size() == 0) {
                    fragment.detailLayout.setVisibility(View.GONE);
                    fragment.failLayout.setVisibility(View.VISIBLE);
                    fragment.contentLayout.setVisibility(View.GONE);
                    fragment.noDataText.setVisibility(View.VISIBLE);
                } else {
                    String more = FormatUtils.toSafeString(info.getHasNextPage());
                    // A flag whose text ends in "true" means another page exists, and the
                    // footer-count guard attaches the footer only once. Without more pages, an
                    // attached footer just hides its load-more text.
                    if (more.endsWith("true")) {
                        if (fragment.listView.getFooterViewsCount() == 0) {
                            fragment.listView.addFooterView(fragment.footerView);
                        }
                    } else {
                        if (fragment.listView.getFooterViewsCount() != 0) {
                            fragment.moreText.setVisibility(View.GONE);
                        }
                    }
                    // A retry after a failed first page shows the list again instead of the fail panel.
                    fragment.detailLayout.setVisibility(View.VISIBLE);
                    fragment.failLayout.setVisibility(View.GONE);
                    // The first page builds the adapter and reveals the list; later pages append
                    // to it, so items accumulate page by page.
                    if (fragment.adapter == null) {
                        fragment.adapter = new TransInfoAdapter(fragment.activity, info.getList());
                        fragment.listView.setAdapter(fragment.adapter);
                        fragment.listView.setVisibility(View.VISIBLE);
                    } else {
                        fragment.adapter.addItems(info.getList());
                        fragment.adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }
}
