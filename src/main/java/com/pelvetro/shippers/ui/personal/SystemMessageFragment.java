/*
 * Shows the user's system messages in a list. onCreateView binds the ListView to an adapter over a
 * shared list, opens MessageDetailsActivity with the tapped message, picks a cookie and requests
 * messages of type AppConstants.one through ServiceManager.messageList, passing this fragment
 * along. setAdapter replaces the list contents with a response body and refreshes the view.
 */
package com.pelvetro.shippers.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.MessageListRequestDto;
import com.pelvetro.shippers.bean.MessageListResponseDto;
import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.global.AppConstants;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.manager.ServiceManager;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;

import java.util.ArrayList;
import java.util.List;

/**
 *  * 系统消息
 */
public class SystemMessageFragment extends Fragment {
    /*
     * 订单消息
     */
    private ListView listOrdersMessage;
    /*
     * 装消息的list
     */
    private List<InstationMessage> list;
    /**
     * Holds the same list instance that setAdapter edits in place, so clear and addAll show up
     * after notifyDataSetChanged.
     */
    private SystemMessageAdapter adapter;
    /*
     * login name
     */
    private String phoneCode;
    /*
     * 保存cookie
     */
    private String cookies;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orders_message, null,
                false);
        listOrdersMessage = (ListView) view
                .findViewById(R.id.list_orders_message);
        list = new ArrayList<InstationMessage>();
        adapter = new SystemMessageAdapter(getActivity(), list);
        listOrdersMessage.setAdapter(adapter);
        listOrdersMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Guards against a tap while the list is empty. The InstationMessage itself goes
                // into the intent extra.
                if (!list.isEmpty()) {
                    Intent intent = new Intent(getActivity(),
                            MessageDetailsActivity.class);
                    intent.putExtra("InstationMessage",
                            list.get(position));
                    startActivity(intent);
                }
            }
        });
        phoneCode = UserInfor.getPhone(getActivity());
        // An in-memory cookie that is null or empty falls back to the stored one.
        if (WriteCookie.getHttpCookie() != null
                && !"".equals(WriteCookie.getHttpCookie())) {
            cookies = WriteCookie.getHttpCookie();
        } else {
            cookies = DBUtils.getCookie(getActivity());
        }
        MessageListRequestDto request = new MessageListRequestDto();
        // Without a phone number, the request is sent with no header or body.
        if (phoneCode != null && !"".equals(phoneCode)) {
            // 准备头
            RequestHeaderDto headDto = UserInfor.setHeader(getActivity(),
                    "1111", "我的消息", phoneCode, 213213l, "系统消息列表", "1111111");
            MessageListRequestDto.MessageListRequestBodyDto bodyDto = request.new MessageListRequestBodyDto();
            InstationMessage instationMessage = new InstationMessage();
            instationMessage.setImType(AppConstants.one);
            bodyDto.setInstationMessage(instationMessage);
            request.setHeadDto(headDto);
            request.setBodyDto(bodyDto);
        }
        ServiceManager.getInstance().messageList(cookies, null, this, request);
        return view;
    }

    public void setAdapter(
            MessageListResponseDto.MessageListResponseBodyDto bodyDto) {
        // The list is cleared first, so a null or empty response leaves the list empty rather than
        // stale.
        list.clear();
        if (bodyDto != null && !"".equals(bodyDto)
                && bodyDto.getInstationMessageList() != null
                && !bodyDto.getInstationMessageList().isEmpty()) {
            list.addAll(bodyDto.getInstationMessageList());
        }
        adapter.notifyDataSetChanged();
    }

}
