/*
 * Holds the state of the debug HTTP screens as LiveData. reload copies HttpTransactionStore into
 * transactions, selectEntity looks up one call by id, and selectedTab chooses which part copy
 * action 0 takes. The static text builders make the overview, request and response blocks that
 * copy and createFile use. The constructor loads once, so observers have a list right away. Every
 * update uses setValue, so these methods must run on the main thread.
 */
package com.debugtool.core.viewmodel;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.debugtool.core.model.HttpTransaction;
import com.debugtool.core.store.HttpTransactionStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

/**
 * The captured HTTP calls (HttpTransactionStore) for the list, the one selected for the detail
 * screen and which of its tabs (0 overview, 1 request, 2 response) is shown; copies or saves the
 * selected call.
 */
public class HttpTransactionViewModel extends AndroidViewModel {

    /**
     * True only during reload's synchronous read, so an observer sees true and then false in the
     * same main-thread pass.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<List<HttpTransaction>> transactions = new MutableLiveData<>();
    private final MutableLiveData<HttpTransaction> selectedEntity = new MutableLiveData<>();
    /**
     * A plain field, not LiveData: nothing observes it, and only copy reads it.
     */
    private int selectedTab;

    public HttpTransactionViewModel(@NonNull Application application) {
        super(application);
        reload();
    }

    /**
     * Reads the captured calls again.
     */
    public void reload() {
        loading.setValue(true);
        // A copy of the store's list, so later captures are not listed until the next reload. The
        // HttpTransaction objects are shared, so a pending one can still fill in.
        transactions.setValue(HttpTransactionStore.load());
        loading.setValue(false);
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<List<HttpTransaction>> getTransactions() {
        return transactions;
    }

    public LiveData<HttpTransaction> getSelectedEntity() {
        return selectedEntity;
    }

    public void selectEntity(int id) {
        // Null once the id has dropped out of the store, which keeps at most 300 calls, or after
        // it was cleared.
        selectedEntity.setValue(HttpTransactionStore.get(id));
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    /**
     * Copies the selected call: action 0 the shown part (request or response) as text, 1 the
     * request as a cURL command, 2 the response body.
     */
    public void copy(Context context, int action) {
        HttpTransaction transaction = selectedEntity.getValue();
        if (transaction == null) {
            return;
        }
        String text;
        switch (action) {
            case 0:
                // Tab 2 copies the response; tabs 0 and 1 both copy the request.
                text = selectedTab == 2 ? getResponseText(transaction) : getRequestText(transaction);
                break;
            case 1:
                text = transaction.toCurl();
                break;
            case 2:
                text = transaction.getResponseBody();
                break;
            // An unknown action copies nothing and shows no toast.
            default:
                return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The path is both the clip label and the toast text.
        clipboard.setPrimaryClip(ClipData.newPlainText(transaction.getPath(), text));
        Toast.makeText(context, transaction.getPath(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Saves the selected call (overview, request and response) as a text file in the app's files
     * and tells where.
     */
    public void createFile(Context context) {
        HttpTransaction transaction = selectedEntity.getValue();
        if (transaction == null) {
            return;
        }
        // Goes in app-private files. mkdirs runs only when the folder is missing, and if it fails
        // the method returns with no message.
        File directory = new File(context.getFilesDir(), "http_transactions");
        if (!directory.exists() && !directory.mkdirs()) {
            return;
        }
        // Named by id, so saving the same call again overwrites the file. Ids restart from 1 in
        // each process, so a later session can overwrite an earlier session's file.
        File file = new File(directory, "transaction_" + transaction.getId() + ".txt");
        String content = getOverviewText(transaction) + "\n\n" + getRequestText(transaction) + "\n\n" + getResponseText(transaction);
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            // Written as UTF-8. The toast shows the absolute path on success, or the exception
            // text on failure.
            outputStream.write(content.getBytes(Charset.forName("UTF-8")));
            Toast.makeText(context, file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    public static String getOverviewText(HttpTransaction transaction) {
        StringBuilder text = new StringBuilder();
        text.append("URL: ").append(transaction.getUrl()).append('\n');
        text.append("Method: ").append(transaction.getMethod()).append('\n');
        text.append("Request time: ").append(transaction.getRequestTimeText()).append('\n');
        // The error is checked first because isComplete is also true for failed calls, which have
        // no code or duration.
        if (!transaction.getError().isEmpty()) {
            text.append("Error: ").append(transaction.getError()).append('\n');
        } else if (transaction.isComplete()) {
            text.append("Response: ").append(transaction.getResponseCode()).append(' ').append(transaction.getResponseMessage()).append('\n');
            text.append("Duration: ").append(transaction.getTookMs()).append(" ms\n");
        }
        // Sizes are character counts of the stored bodies, not bytes. Those bodies are already cut
        // at 256 KiB of bytes.
        text.append("Request size: ").append(transaction.getRequestBody().length()).append('\n');
        text.append("Response size: ").append(transaction.getResponseBody().length());
        return text.toString();
    }

    public static String getRequestText(HttpTransaction transaction) {
        // Method and URL, then the header lines, then the body; unset parts come out as "".
        return transaction.getMethod() + " " + transaction.getUrl() + "\n" + transaction.getRequestHeaders() + "\n" + transaction.getRequestBody();
    }

    public static String getResponseText(HttpTransaction transaction) {
        return transaction.getResponseCode() + " " + transaction.getResponseMessage() + "\n" + transaction.getResponseHeaders() + "\n" + transaction.getResponseBody();
    }
}
