/*
 * Builds the start screen of search: four card buttons, three action labels and a list of recent
 * searches. initData looks up the views from rootView, then onInflated attaches click listeners
 * that receive this fragment, sets up the history adapter and loads the history. The two result
 * launchers are created in registerLaunchers and read later by the listeners. The history list is
 * reloaded whenever a StringEvent of type 1 arrives on the main thread.
 */
package app.file.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.elderex.scanner.base.BaseFragment;
import com.elderex.scanner.database.History_Search;
import com.elderex.scanner.util.CollectionUtils;

import java.util.List;

import app.adapter.HistoryAdapter;
import app.event.StringEvent;
import app.picker.MultiImagePickContract;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;

import androidx.activity.result.ActivityResultLauncher;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class SearchDefaultFragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Shows the rows returned by refreshHistory. It is created in onInflated, so refreshHistory
     * must not run before that.
     */
    public HistoryAdapter historyAdapter;
    public RecyclerView historyList;
    public Group historyGroup;
    /**
     * Launches MultiImagePickContract. ImportPictureClickListener reads this field, and results go
     * to a HistorySearchListener for this fragment.
     */
    public ActivityResultLauncher importLauncher;
    /**
     * Uses the same picker contract as importLauncher, but its results go to a
     * HistoryActionListener instead.
     */
    public ActivityResultLauncher pickImageLauncher;
    public MaterialButton idCardButton;
    public MaterialButton bankCardButton;
    public MaterialButton nameCardButton;
    public MaterialButton documentButton;
    public TextView importPictureLabel;
    public TextView textRecogLabel;
    public TextView smartScanLabel;

    @Override
    public final int getLayoutResId() {
        return LayoutRes.fragment_search_default;
    }

    /**
     * The fields set here are read by onInflated, so this must run first or the setOnClickListener
     * calls there will hit null.
     */
    @Override
    public final void initData() {
        idCardButton = rootView.findViewById(ViewIds.btn_idCard);
        bankCardButton = rootView.findViewById(ViewIds.btn_bankCard);
        nameCardButton = rootView.findViewById(ViewIds.btn_nameCard);
        documentButton = rootView.findViewById(ViewIds.btn_document);
        historyList = rootView.findViewById(ViewIds.rv_history);
        historyGroup = rootView.findViewById(ViewIds.group_history);
        textRecogLabel = rootView.findViewById(ViewIds.tv_textRecog);
        smartScanLabel = rootView.findViewById(ViewIds.tv_smartScan);
        importPictureLabel = rootView.findViewById(ViewIds.tv_importPic);
    }

    @Override
    public final void onInflated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered before the listeners and adapter are set up, so this runs before any history
        // row exists.
        registerLifecycleObserver();
        idCardButton.setOnClickListener(new NoOpClickListenerB());
        bankCardButton.setOnClickListener(new NoOpClickListenerA());
        nameCardButton.setOnClickListener(new NoOpClickListenerD());
        documentButton.setOnClickListener(new NoOpClickListenerC());
        // Each listener gets this fragment, so it can reach the public fields such as
        // importLauncher.
        textRecogLabel.setOnClickListener(new TextRecognitionClickListener(this));
        smartScanLabel.setOnClickListener(new CameraClickListener(this));
        importPictureLabel.setOnClickListener(new ImportPictureClickListener(this));
        historyAdapter = new HistoryAdapter();
        historyList.setAdapter(historyAdapter);
        // The same listener classes also serve as the two launcher callbacks in registerLaunchers.
        historyAdapter.setOnItemClickListener(new HistorySearchListener(this));
        historyAdapter.setOnItemLongClickListener(new HistoryActionListener(this));
        // Fills the list once at start. Later refreshes come only from onSearchEvent.
        refreshHistory();
    }

    @Override
    public final void registerLaunchers() {
        // The return value is discarded. requireContext throws if the fragment is not attached, so
        // each registration only goes ahead while a context exists.
        requireContext();
        importLauncher = registerForActivityResult(new MultiImagePickContract(), new HistorySearchListener(this));
        requireContext();
        pickImageLauncher = registerForActivityResult(new MultiImagePickContract(), new HistoryActionListener(this));
    }

    /**
     * Loads at most five History_Search rows, newest searchtime first, and hides the whole history
     * group when there are none.
     */
    public final void refreshHistory() {
        List<History_Search> history = LitePal.limit(5).order("searchtime desc").find(History_Search.class);
        historyAdapter.submitList(history);
        // For example, zero rows sets GONE and three rows sets VISIBLE. The group stays visible
        // whatever the count, as long as it is not empty.
        historyGroup.setVisibility(CollectionUtils.isEmpty(history) ? View.GONE : View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(StringEvent event) {
        // Other event types are ignored. Type 1 is the same type that SearchResultFragment treats
        // as a new search, so a search also refreshes this list.
        if (event.type == 1) {
            refreshHistory();
        }
    }
}
