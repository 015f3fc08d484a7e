/*
 * Shows a form for entering an id and opens MessageActivity for it. When confirm is tapped, the
 * text is read; an empty value puts an error on the field, and any other value is passed as the
 * "topic" extra.
 */
package com.zalratix.nest.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zalratix.nest.R;

public class AddByIDFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_by_id, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // getActivity() is null when the fragment is not attached; in that case no click handler
        // is set.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity == null) {
            return;
        }

        view.findViewById(R.id.confirm).setOnClickListener(v -> {
            // The field is looked up in the activity's view tree, not this fragment's view, so the
            // tap does nothing if it is absent there.
            TextView editId = activity.findViewById(R.id.editId);
            if (editId == null) {
                return;
            }
            String topicId = editId.getText().toString();
            if (TextUtils.isEmpty(topicId)) {
                editId.setError(getString(R.string.id_required));

            } else {
                Intent intent = new Intent(activity, MessageActivity.class);
                // These flags bring an existing MessageActivity in the task to the front instead
                // of stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                Log.e("Tinode", "id = " + topicId);
                intent.putExtra("topic", topicId);
                this.startActivity(intent);
            }
        });
    }

}
