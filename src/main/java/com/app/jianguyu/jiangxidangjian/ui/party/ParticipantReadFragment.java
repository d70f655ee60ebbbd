/*
 * Shows one group of people from a task as a list, grouped into expandable unit branches.
 * newInstance stores the group header and its members in the arguments. initView reads them back,
 * and initData regroups the members by unitId and builds the Adapter. On the tab whose header tag
 * is 6, sign buttons call signPersons: it sends the person ids through the presenter and, on
 * success, posts the signed rows under "signPersonResults". A fragment whose tag is 5 listens for
 * that event and adds those rows to its own list.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.ExpandableItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.party.ParticipantPersons;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.BpParticipantContact;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.BpParticipantPresenter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.RequestHelper;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.lifecycle.Result2;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.portrait.CircleImageView;
import com.evverio.component.view.round.RoundTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * 参与者详情页面
 */
public class ParticipantReadFragment extends BaseFragment<BpParticipantPresenter> {
    @BindView(R.id.rv_unit)
    RecyclerView recyclerView;
    @BindView(R.id.tv_read_num)
    TextView tvReadNum;
    @BindView(R.id.rtv_sign)
    RoundTextView rtvSign;
    /**
     * The flat member rows of this group. It shrinks when someone is signed and grows when a
     * sign-in event arrives.
     */
    private List<MultiItemResult> data;
    private Adapter adapter;
    private MultiItemResult headerItem;
    private String unitName;
    /**
     * The header's tag: 5 listens for sign-ins, and 6 shows the sign buttons.
     */
    private int tagValue;

    /**
     * Keeps the header, its members and the tab title in the arguments, so that a fragment the
     * system restores (after a rotation) has them too. The header's tag drives initView and the
     * adapter's sign button.
     */
    public static ParticipantReadFragment newInstance(String name, MultiItemResult group, List<MultiItemResult> children) {
        ParticipantReadFragment fragment = new ParticipantReadFragment();
        Bundle args = new Bundle();
        args.putSerializable("group", group);
        // Copied into an ArrayList so the list can be stored as a Serializable. Later changes to
        // the caller's list therefore do not reach this copy.
        args.putSerializable("children", new ArrayList<>(children));
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        headerItem = (MultiItemResult) getArguments().getSerializable("group");
        data = (List<MultiItemResult>) getArguments().getSerializable("children");
        unitName = getArguments().getString("name");
        tagValue = (int) headerItem.getTag();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //签到情况
        if (tagValue == 5) {
            // Receives the rows that signPersons posts under the same key, so people signed from
            // the tag-6 tab appear here.
            RequestHelper.observeEvent(getActivity(), "signPersonResults", (success, result) -> onSignResult(success, result));
        }

        if (tagValue == 6) {
            // The button that signs the whole group appears only on the tag-6 tab; see
            // onViewClicked.
            rtvSign.setVisibility(View.VISIBLE);
        }
    }

    private void onSignResult(boolean success, Result2 result) {
        // result.value is expected to hold the signed rows; initData then rebuilds the whole list
        // and the count.
        data.addAll((Collection) result.value);
        initData();
    }

    @Override
    public void initData() {
        // Counts the flat rows, not the branches; for example, three members and the name "已签到"
        // give "共3人已签到". A null or empty list counts as 0.
        tvReadNum.setText(String.format("共%s人%s", ContextUtils.isEmpty(data) ? 0 : data.size(), unitName));
        subscribeOn(Observable.create(emitter -> loadReaders(emitter)), new Subscriber<List<MultiItemResult>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onNext(List<MultiItemResult> data) {
                setupAdapter(data);
            }

            private void setupAdapter(List<MultiItemResult> data) {
                // Each run replaces the adapter, so any expanded or collapsed state is lost.
                adapter = new Adapter(tagValue, data);
                recyclerView.setAdapter(adapter);
                RecyclerEmptyHelper emptyHelper = new RecyclerEmptyHelper.Builder(getContext(), recyclerView)
                        .setLoadingText("暂无人员哦").build();
                if (adapter.getItemCount() == 0) {
                    emptyHelper.showNoData();
                }

                adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
                adapter.setOnItemChildClickListener((adapter1, view, position) -> onChildClick(adapter1, view, position));
            }

            private void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                MultiItemResult item = (MultiItemResult) adapter.getData().get(position);
                // Only branch rows toggle. The library's expand and collapse add or remove the
                // branch's child rows just below position.
                if (item != null && item.getItemType() == 1) {
                    ExpandableItemResult branch = (ExpandableItemResult) item;
                    if (branch.isExpanded()) {
                        adapter.collapse(position, true);
                    } else {
                        adapter.expand(position, true);
                    }
                }
            }

            private void onChildClick(BaseQuickAdapter adapter1, View view, int position) {
                // The only child click registered is rtv_sign, so this signs the single person at
                // that row.
                MultiItemResult people = (MultiItemResult) adapter.getItem(position);
                if (people != null) {
                    signPersons(Arrays.asList(people), position);
                }
            }

        });
    }

    /**
     * Groups the type-2 rows by unitId into branches; for example, A(u1), B(u2), C(u1) give u1:[A,
     * C] and u2:[B]. HashMap gives no fixed branch order. Rows without a unitId are left out
     * whenever at least one branch exists; if no branch exists, the flat data is emitted as it is.
     */
    private void loadReaders(Subscriber<? super List<MultiItemResult>> emitter) {
        Map<String, ExpandableItemResult> departments = new HashMap<>();
        if (!ContextUtils.isEmpty(data)) {
            for (MultiItemResult item : data) {
                if (item.getItemType() == 2) {
                    ParticipantPersons people = (ParticipantPersons) item.getData();
                    if (!TextUtils.isEmpty(people.unitId)) {
                        ExpandableItemResult branch = departments.get(people.unitId);
                        if (branch == null) {
                            branch = new ExpandableItemResult<>(1, people.unitName, people.unitId);
                            departments.put(people.unitId, branch);
                        }
                        branch.children.add(item);
                    }
                }
            }
        }
        if (departments.values().size() != 0) {
            List<MultiItemResult> groups = new ArrayList<>(departments.values());
            emitter.onNext(groups);
        } else {
            emitter.onNext(data);
        }
    }

    //单个签到或全部签到
    private void signPersons(final List<MultiItemResult> signs, final int position) {
        // An empty or null list only shows the "暂无人员未签到" toast.
        if (!ContextUtils.isEmpty(signs)) {
            final List<String> ids = new ArrayList<>(signs.size());
            for (MultiItemResult item : signs) {
                // Only person rows carry an id, so any branch rows in signs are skipped.
                if (item.getItemType() == 2) {
                    ParticipantPersons person = (ParticipantPersons) item.getData();
                    ids.add(person.id);
                }
            }
            // Passes the id submission to the presenter along with a SignAddView that handles its
            // answer.
            mPresenter.view(() -> submitSignList(ids), new BpParticipantContact.SignAddView() {

                @Override
                public void addSignError(String message) {
                    ToastUtils.showToast(getContext(), message);
                }

                @Override
                public void addSignResult(Boolean result) {
                    // Posted first, so the tag-5 tab receives the signed rows before they are
                    // removed here.
                    RequestHelper.postEvent(getActivity(), "signPersonResults", signs);
                    // 如果Position不为-1 则为单签, 否则为全签
                    if (position != -1) {
                        for (int i = position - 1; i >= 0; i--) {
                            MultiItemResult row = (MultiItemResult) adapter.getData().get(i);
                            if (row.getItemType() == 1) {
                                ((ExpandableItemResult) row).children.removeAll(signs);
                                adapter.notifyItemChanged(i);
                                break;
                            }
                        }
                        adapter.getData().remove(position);
                        data.removeAll(signs);
                        adapter.notifyItemRemoved(position);
                    } else {
                        // When signing everyone, the data is cleared and the list rebuilt, so the
                        // empty view appears.
                        data = new ArrayList<>();
                        initData();
                    }

                    // The count is taken from data again, so a single sign lowers it by one.
                    tvReadNum.setText(String.format("共%s人%s", data.size(), unitName));
                }
            });
        } else {
            ToastUtils.showToast(getContext(), "暂无人员未签到");
        }
    }

    private void submitSignList(List<String> ids) {
        mPresenter.addSignList(ids);
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_participant_read;
    }

    /**
     * Two row types: type 1 is a unit branch and type 2 is a person. Other types have no layout.
     */
    public class Adapter extends BaseMultiItemQuickAdapter {
        private int signStatus;

        public Adapter(int status, List<MultiItemResult> data) {
            super(data);
            this.signStatus = status;
            this.addItemType(1, R.layout.item_expandable_branch);
            this.addItemType(2, R.layout.item_expanded_person);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            convertItem(helper, (MultiItemResult) item);
        }

        protected void convertItem(BaseViewHolder helper, MultiItemResult item) {
            if (item.getItemType() == 1) {
                ExpandableItemResult branch = (ExpandableItemResult) item;
                helper.getView(R.id.tv_branch).setSelected(branch.isExpanded());
                // Shows the unit name and its member count, such as "name(3人)"; the selected state
                // follows whether the branch is expanded.
                helper.setText(R.id.tv_branch, (String) branch.getData() + "(" + (ContextUtils.isEmpty(branch.children) ? "0" : branch.children.size()) + "人)");
                helper.setGone(R.id.iv_choose, false);
            } else if (item.getItemType() == 2) {
                ParticipantPersons people = (ParticipantPersons) item.getData();
                helper.setText(R.id.tv_name, people.name);
                helper.getView(R.id.iv_choose).setSelected(false);
                // The per-person sign button is shown only on the tag-6 tab; addOnClickListener
                // routes its clicks to onChildClick.
                helper.setVisible(R.id.rtv_sign, signStatus == 6).addOnClickListener(R.id.rtv_sign);
                CircleImageView civPhoto = helper.getView(R.id.iv_photo);
                civPhoto.setPortrait(people.icon, people.name, people.sex != 100352, true);
            }
        }
    }

    /**
     * Signs every member of this group; a position of -1 tells signPersons to clear the list and
     * rebuild it.
     */
    @OnClick(R.id.rtv_sign)
    public void onViewClicked() {
        signPersons(data, -1);
    }
}
