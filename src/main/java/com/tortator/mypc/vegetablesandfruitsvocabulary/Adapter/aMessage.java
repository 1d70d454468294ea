/*
 * Binds the newest 100 chat messages under a Firebase reference. The signed-in user's own messages
 * go in a right-side row and everyone else's in a left-side row. getView inflates a fresh row on
 * each call instead of reusing convertView. It picks the layout by comparing each message's author
 * with pChatRoom.getLoggedInUserName(), then hands the row to populateView to fill the text,
 * author and time.
 */
package com.tortator.mypc.vegetablesandfruitsvocabulary.Adapter;

import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortator.mypc.vegetablesandfruitsvocabulary.Class.cChatMessage;
import com.tortator.mypc.vegetablesandfruitsvocabulary.R;
import com.tortator.mypc.vegetablesandfruitsvocabulary.pChatRoom;
import com.firebase.ui.database.FirebaseListAdapter;
import com.google.firebase.database.DatabaseReference;

public class aMessage extends FirebaseListAdapter<cChatMessage> {

    private final pChatRoom chatRoom;

    public aMessage(pChatRoom activity,Class<cChatMessage> modelClass, int modelLayout, DatabaseReference ref) {
        // limitToLast(100) limits the query to the last 100 children under ref.
        super(activity,modelClass, modelLayout, ref.limitToLast(100));
        this.chatRoom=activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        cChatMessage model=new cChatMessage();
        View v;
        try {
            model = getItem(position);
            if(model.getMessageUser().equals(chatRoom.getLoggedInUserName()))
                v=chatRoom.getLayoutInflater().inflate(R.layout.dong_ben_phai,parent,false);
            else
                v=chatRoom.getLayoutInflater().inflate(R.layout.dong_ben_trai,parent,false);
        }
        catch (Exception ignored){
            // If reading the item or its author throws, the left layout is used, and populateView
            // gets whatever model was set before the failure.
            v=chatRoom.getLayoutInflater().inflate(R.layout.dong_ben_trai,parent,false);
        }
        populateView(v, model,position);
        return v;
    }

    @Override
    public int getViewTypeCount() {
        return 2; // the count of various layout will be used
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions report type 0 and odd ones type 1, which stays within the two types
        // declared above.
        return position % 2;
    }

    @Override
    protected void populateView(View v, cChatMessage model, int position) {
        // Get references to the views of the message row
        try{
        // Any exception while finding or filling these views is swallowed and the row keeps its
        // inflated text; the time uses "HH:mm", so 2:05 pm shows as 14:05.
        TextView messageText = v.findViewById(R.id.message_text);
        TextView messageUser = v.findViewById(R.id.message_user);
        TextView messageTime = v.findViewById(R.id.message_time);

        // Set their text
        messageText.setText(model.getMessageText());
        messageUser.setText(model.getMessageUser());

        // Format the date before showing it
        messageTime.setText(DateFormat.format("HH:mm",
                model.getMessageTime()));}catch (Exception ignored){}
    }
}
