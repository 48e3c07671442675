package androidx.activity;

/**
 * The app's merged Runnable lambdas (no library holds this class): each kind is one small task of
 * the owner passed as target.
 */
public final class LambdaRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public LambdaRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 28:
                // HomeFragment pull-to-refresh: the spinner stops 300 ms after the reload was posted
                ((app.file.ui.HomeFragment) target).handler.postDelayed(new app.file.ui.FileLoadRunnable((app.file.ui.HomeFragment) target, 1), 300L);
                break;
            case 29:
                ((java.util.concurrent.CountDownLatch) target).countDown();
                break;
            case 27: {
                // FileSelectorActivity: the folder just read is shown
                com.elderex.scanner.custommodule.fileselector.FileSelectorActivity fileSelector = (com.elderex.scanner.custommodule.fileselector.FileSelectorActivity) target;
                fileSelector.loadingProgress.setVisibility(android.view.View.GONE);
                fileSelector.adapter.items = fileSelector.fileItems;
                fileSelector.adapter.notifyDataSetChanged();
                fileSelector.emptyImage.setVisibility(fileSelector.fileItems.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
                break;
            }
            case 24: {
                // EditActivity (worker thread): every label, with this file's labels selected.
                com.elderex.scanner.activity.EditActivity a = (com.elderex.scanner.activity.EditActivity) target;
                java.util.List<com.elderex.scanner.database.Label> all = a.labelAdapter.getAllLabels();
                java.util.List<com.elderex.scanner.database.Label> own = a.labelRepository.findLabels(a.currentFiles.getUuid());
                a.runOnUiThread(() -> {
                    a.labelAdapter.submitList(all);
                    a.labelAdapter.updateLabels(own);
                });
                break;
            }
            default:
                break;
        }
    }
}
