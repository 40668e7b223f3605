/*
 * Gives typed, final references to each child of the server_card layout that callers read and
 * update, so no code has to look views up by id again. Every instance is built by bind, either
 * directly on an already inflated view or through inflate, which first inflates
 * R.layout.server_card and optionally attaches it. bind checks the required children one at a time
 * in a fixed order and calls the private constructor only when all thirty-four are found. If any
 * is absent, the lookup stops at that id and a NullPointerException naming the resource is thrown,
 * so removing or renaming one of these ids in the layout fails at bind time.
 */
package com.galrevia.web3vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrevia.web3vpn.R;
import com.galrevia.web3vpn.views.MultiLineRadioGroup;

public final class ServerCardBinding implements ViewBinding {
    /**
     * The layout's own top view, returned by getRoot; bind casts whatever view it is given to
     * FrameLayout, so passing a root of another type ends in ClassCastException, and only after
     * all child lookups have succeeded.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Each public field holds the child that bind found under the matching R.id, and none is null
     * once construction completes, because bind never constructs with a missing view.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final SeekBar connectSilder;

    @NonNull
    public final EditText connectTimeout;

    @NonNull
    public final TextView connectTimeoutLabel;

    @NonNull
    public final LinearLayout customOptionsLayout;

    @NonNull
    public final EditText customoptions;

    @NonNull
    public final CheckBox enableProxyAuth;

    @NonNull
    public final TextView httppasswordLabel;

    @NonNull
    public final TextView httpuserLabel;

    @NonNull
    public final TextView portLabel;

    @NonNull
    public final EditText portnumber;

    @NonNull
    public final TextView protocol;

    @NonNull
    public final RadioButton proxyHttp;

    @NonNull
    public final TextView proxyLabel;

    @NonNull
    public final RadioButton proxyNone;

    @NonNull
    public final RadioButton proxyOrbot;

    @NonNull
    public final RadioButton proxySocks;

    @NonNull
    public final ConstraintLayout proxyauthlayout;

    @NonNull
    public final EditText proxyname;

    @NonNull
    public final EditText proxypassword;

    @NonNull
    public final EditText proxyport;

    @NonNull
    public final TextView proxyportLabel;

    /**
     * Typed as the project's MultiLineRadioGroup, while udptcpradiogroup uses the platform
     * RadioGroup; the view at R.id.proxyradiogroup must be of this class, or the assignment in
     * bind fails with ClassCastException.
     */
    @NonNull
    public final MultiLineRadioGroup proxyradiogroup;

    @NonNull
    public final TextView proxyserverLabel;

    @NonNull
    public final EditText proxyuser;

    @NonNull
    public final Switch remoteSwitch;

    @NonNull
    public final ImageButton removeConnection;

    @NonNull
    public final TextView serverLabel;

    @NonNull
    public final EditText servername;

    @NonNull
    public final RadioButton tcpProto;

    @NonNull
    public final RadioButton udpProto;

    @NonNull
    public final RadioGroup udptcpradiogroup;

    @NonNull
    public final CheckBox useCustomoptions;

    @NonNull
    public final TextView warnungCustom;

    /**
     * Private, so bind is the only way to get an instance; the argument order must match the call
     * in bind, since many parameters share a type and a swap would still compile while wiring
     * views to the wrong fields.
     */
    private ServerCardBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
            @NonNull SeekBar connectSilder, @NonNull EditText connectTimeout,
            @NonNull TextView connectTimeoutLabel, @NonNull LinearLayout customOptionsLayout,
            @NonNull EditText customoptions, @NonNull CheckBox enableProxyAuth,
            @NonNull TextView httppasswordLabel, @NonNull TextView httpuserLabel,
            @NonNull TextView portLabel, @NonNull EditText portnumber, @NonNull TextView protocol,
            @NonNull RadioButton proxyHttp, @NonNull TextView proxyLabel,
            @NonNull RadioButton proxyNone, @NonNull RadioButton proxyOrbot,
            @NonNull RadioButton proxySocks, @NonNull ConstraintLayout proxyauthlayout,
            @NonNull EditText proxyname, @NonNull EditText proxypassword,
            @NonNull EditText proxyport, @NonNull TextView proxyportLabel,
            @NonNull MultiLineRadioGroup proxyradiogroup, @NonNull TextView proxyserverLabel,
            @NonNull EditText proxyuser, @NonNull Switch remoteSwitch,
            @NonNull ImageButton removeConnection, @NonNull TextView serverLabel,
            @NonNull EditText servername, @NonNull RadioButton tcpProto,
            @NonNull RadioButton udpProto, @NonNull RadioGroup udptcpradiogroup,
            @NonNull CheckBox useCustomoptions, @NonNull TextView warnungCustom) {
        // Plain stores; the binding keeps no other state, so everything callers change lives in
        // the views themselves.
        this.rootView = rootView;
        this.cardView = cardView;
        this.connectSilder = connectSilder;
        this.connectTimeout = connectTimeout;
        this.connectTimeoutLabel = connectTimeoutLabel;
        this.customOptionsLayout = customOptionsLayout;
        this.customoptions = customoptions;
        this.enableProxyAuth = enableProxyAuth;
        this.httppasswordLabel = httppasswordLabel;
        this.httpuserLabel = httpuserLabel;
        this.portLabel = portLabel;
        this.portnumber = portnumber;
        this.protocol = protocol;
        this.proxyHttp = proxyHttp;
        this.proxyLabel = proxyLabel;
        this.proxyNone = proxyNone;
        this.proxyOrbot = proxyOrbot;
        this.proxySocks = proxySocks;
        this.proxyauthlayout = proxyauthlayout;
        this.proxyname = proxyname;
        this.proxypassword = proxypassword;
        this.proxyport = proxyport;
        this.proxyportLabel = proxyportLabel;
        this.proxyradiogroup = proxyradiogroup;
        this.proxyserverLabel = proxyserverLabel;
        this.proxyuser = proxyuser;
        this.remoteSwitch = remoteSwitch;
        this.removeConnection = removeConnection;
        this.serverLabel = serverLabel;
        this.servername = servername;
        this.tcpProto = tcpProto;
        this.udpProto = udpProto;
        this.udptcpradiogroup = udptcpradiogroup;
        this.useCustomoptions = useCustomoptions;
        this.warnungCustom = warnungCustom;
    }

    /**
     * Returns the FrameLayout that bind received, the same object on every call; this is the view
     * to add to a hierarchy or hand to a container.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root's layout_ attributes have no parent to
     * resolve against until the caller adds the view somewhere.
     */
    @NonNull
    public static ServerCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only lets LayoutInflater build the root's layout parameters; attaching is done by
     * hand so the method works on the layout's own root. When attachToParent is true, parent must
     * be non-null.
     */
    @NonNull
    public static ServerCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed on purpose: with true, LayoutInflater would return parent itself, and
        // bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.server_card, parent, false);
        if (attachToParent) {
            // Added before bind runs, so the lookups act on the same view object that now sits in
            // parent; addView without an index appends it as the last child.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child of an already inflated server_card view and returns a binding
     * holding them all; it inflates nothing itself.
     */
    @NonNull
    public static ServerCardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each step stores the id it is about to look up before searching, so at a break the
        // variable still names the failing view. For example, if card_view is found but
        // connect_silder is not, id equals R.id.connect_silder when control leaves the block.
        missingId: {
            id = R.id.card_view;
            // findChildViewById searches below rootView, not rootView itself, and gives null when
            // nothing matches; the result is cast to the declared local type.
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            // The fixed order decides which id is reported when several are missing: only the
            // first absent one reaches the message, and later ones are never searched.
            id = R.id.connect_silder;
            SeekBar connectSilder = ViewBindings.findChildViewById(rootView, id);
            if (connectSilder == null) {
                break missingId;
            }

            id = R.id.connect_timeout;
            EditText connectTimeout = ViewBindings.findChildViewById(rootView, id);
            if (connectTimeout == null) {
                break missingId;
            }

            id = R.id.connect_timeout_label;
            TextView connectTimeoutLabel = ViewBindings.findChildViewById(rootView, id);
            if (connectTimeoutLabel == null) {
                break missingId;
            }

            id = R.id.custom_options_layout;
            LinearLayout customOptionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (customOptionsLayout == null) {
                break missingId;
            }

            id = R.id.customoptions;
            EditText customoptions = ViewBindings.findChildViewById(rootView, id);
            if (customoptions == null) {
                break missingId;
            }

            id = R.id.enable_proxy_auth;
            CheckBox enableProxyAuth = ViewBindings.findChildViewById(rootView, id);
            if (enableProxyAuth == null) {
                break missingId;
            }

            id = R.id.httppassword_label;
            TextView httppasswordLabel = ViewBindings.findChildViewById(rootView, id);
            if (httppasswordLabel == null) {
                break missingId;
            }

            id = R.id.httpuser_label;
            TextView httpuserLabel = ViewBindings.findChildViewById(rootView, id);
            if (httpuserLabel == null) {
                break missingId;
            }

            id = R.id.port_label;
            TextView portLabel = ViewBindings.findChildViewById(rootView, id);
            if (portLabel == null) {
                break missingId;
            }

            id = R.id.portnumber;
            EditText portnumber = ViewBindings.findChildViewById(rootView, id);
            if (portnumber == null) {
                break missingId;
            }

            id = R.id.protocol;
            TextView protocol = ViewBindings.findChildViewById(rootView, id);
            if (protocol == null) {
                break missingId;
            }

            id = R.id.proxy_http;
            RadioButton proxyHttp = ViewBindings.findChildViewById(rootView, id);
            if (proxyHttp == null) {
                break missingId;
            }

            id = R.id.proxy_label;
            TextView proxyLabel = ViewBindings.findChildViewById(rootView, id);
            if (proxyLabel == null) {
                break missingId;
            }

            id = R.id.proxy_none;
            RadioButton proxyNone = ViewBindings.findChildViewById(rootView, id);
            if (proxyNone == null) {
                break missingId;
            }

            id = R.id.proxy_orbot;
            RadioButton proxyOrbot = ViewBindings.findChildViewById(rootView, id);
            if (proxyOrbot == null) {
                break missingId;
            }

            id = R.id.proxy_socks;
            RadioButton proxySocks = ViewBindings.findChildViewById(rootView, id);
            if (proxySocks == null) {
                break missingId;
            }

            id = R.id.proxyauthlayout;
            ConstraintLayout proxyauthlayout = ViewBindings.findChildViewById(rootView, id);
            if (proxyauthlayout == null) {
                break missingId;
            }

            id = R.id.proxyname;
            EditText proxyname = ViewBindings.findChildViewById(rootView, id);
            if (proxyname == null) {
                break missingId;
            }

            id = R.id.proxypassword;
            EditText proxypassword = ViewBindings.findChildViewById(rootView, id);
            if (proxypassword == null) {
                break missingId;
            }

            id = R.id.proxyport;
            EditText proxyport = ViewBindings.findChildViewById(rootView, id);
            if (proxyport == null) {
                break missingId;
            }

            id = R.id.proxyport_label;
            TextView proxyportLabel = ViewBindings.findChildViewById(rootView, id);
            if (proxyportLabel == null) {
                break missingId;
            }

            id = R.id.proxyradiogroup;
            MultiLineRadioGroup proxyradiogroup = ViewBindings.findChildViewById(rootView, id);
            if (proxyradiogroup == null) {
                break missingId;
            }

            id = R.id.proxyserver_label;
            TextView proxyserverLabel = ViewBindings.findChildViewById(rootView, id);
            if (proxyserverLabel == null) {
                break missingId;
            }

            id = R.id.proxyuser;
            EditText proxyuser = ViewBindings.findChildViewById(rootView, id);
            if (proxyuser == null) {
                break missingId;
            }

            id = R.id.remoteSwitch;
            Switch remoteSwitch = ViewBindings.findChildViewById(rootView, id);
            if (remoteSwitch == null) {
                break missingId;
            }

            id = R.id.remove_connection;
            ImageButton removeConnection = ViewBindings.findChildViewById(rootView, id);
            if (removeConnection == null) {
                break missingId;
            }

            id = R.id.server_label;
            TextView serverLabel = ViewBindings.findChildViewById(rootView, id);
            if (serverLabel == null) {
                break missingId;
            }

            id = R.id.servername;
            EditText servername = ViewBindings.findChildViewById(rootView, id);
            if (servername == null) {
                break missingId;
            }

            id = R.id.tcp_proto;
            RadioButton tcpProto = ViewBindings.findChildViewById(rootView, id);
            if (tcpProto == null) {
                break missingId;
            }

            id = R.id.udp_proto;
            RadioButton udpProto = ViewBindings.findChildViewById(rootView, id);
            if (udpProto == null) {
                break missingId;
            }

            id = R.id.udptcpradiogroup;
            RadioGroup udptcpradiogroup = ViewBindings.findChildViewById(rootView, id);
            if (udptcpradiogroup == null) {
                break missingId;
            }

            id = R.id.use_customoptions;
            CheckBox useCustomoptions = ViewBindings.findChildViewById(rootView, id);
            if (useCustomoptions == null) {
                break missingId;
            }

            id = R.id.warnung_custom;
            TextView warnungCustom = ViewBindings.findChildViewById(rootView, id);
            if (warnungCustom == null) {
                break missingId;
            }

            // Reached only when every lookup found a view; the cast of rootView happens here,
            // after the searches, so a wrong root type surfaces as ClassCastException rather than
            // as the missing-view error.
            return new ServerCardBinding((FrameLayout) rootView, cardView, connectSilder,
                    connectTimeout, connectTimeoutLabel, customOptionsLayout, customoptions,
                    enableProxyAuth, httppasswordLabel, httpuserLabel, portLabel, portnumber,
                    protocol, proxyHttp, proxyLabel, proxyNone, proxyOrbot, proxySocks,
                    proxyauthlayout, proxyname, proxypassword, proxyport, proxyportLabel,
                    proxyradiogroup, proxyserverLabel, proxyuser, remoteSwitch, removeConnection,
                    serverLabel, servername, tcpProto, udpProto, udptcpradiogroup, useCustomoptions,
                    warnungCustom);
        }
        // Reached only through a break; getResourceName turns the stored int into the resource's
        // full name in package:type/entry form, so the message shows the layout id rather than a
        // raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
