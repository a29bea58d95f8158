/*
 * Wraps one object chosen at construction and exposes it through many unrelated interface methods,
 * each of which casts the public value field to the type it expects. A caller must therefore only
 * call the methods that match how the holder was built, and most methods ignore tag entirely; tag
 * picks the branch only in c, close, d and toString. The largest paths work with the stamper built
 * by the reader-and-stream constructor: close writes form resources, name trees, the info
 * dictionary, XMP metadata and named destinations before calling stamper.N, and setEncryption
 * fills the z0_2 key values before anything is written. Other members read bytes and shorts from a
 * stream, query and release a content provider client, react to view callbacks, build cache files
 * and parse signed data.
 */
package app.fonts;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.EdgeTreatment;

import B3.C0_2;
import B3.I0_2;
import B3.J0_2;
import B3.K;
import B3.L0_2;
import B3.M0_2;
import B3.M_2;
import B3.O0_2;
import B3.Q0_2;
import B3.V_2;
import B3.W_2;
import B3.c0_2;
import B3.d1_2;
import B3.e0_2;
import B3.i1_2;
import B3.j1_2;
import B3.k1_2;
import B3.n0_2;
import B3.n1_2;
import B3.p0_2;
import B3.p1_2;
import B3.r1_2;
import B3.u0_2;
import B3.z0_2;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import E1.q_2;
import com.bumptech.glide.load.model.ModelLoader;
import E1.u_2;

import H1.l_2;
import H1.m_2;

import N3.f_2;

import P.P_2;
import P.e;
import P.p;
import P.r0_2;
import P.t0_2;

import Q.w_2;

import Z0.j_2;

import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.widget.TextView;

import coordinator.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.s_2;

import c2.r_2;

import com.google.android.gms.internal.ads.B7;
import com.google.android.gms.internal.ads.Rv;
import com.google.android.gms.internal.ads.x7;
import behavior.SwipeDismissBehavior;

import d.i_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import n4.k_2;

import p4.g_2;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.crypto.params.KeyParameter;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.ExceptionConverter;
import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.log.Logger;
import com.itextpdf.xmp.XMPException;

// Wraps one of several objects; the tag selects which behaviour each method applies.
public class TaggedHolder implements U1.a_2, p, u_2, E1.a_2, m_2, M.c_2, e, w_2, X2.a_2, c1.e{
    /**
     * Fixed at construction; c, close, d and toString branch on it, while every other method casts
     * value directly, so calling a method on a holder whose value has another type throws
     * ClassCastException.
     */
    public final int tag;
    /**
     * Public and not final, so it can be assigned after construction; readObject re-reads it on
     * every loop pass rather than caching it.
     */
    public Object value;

    /**
     * Tag 8 nests a second holder built with tag 7, and that one falls to the default branch, so
     * new TaggedHolder(8).value is a holder whose own value is new q_2(0, 500L). Tag 29 gets an
     * empty ConcurrentHashMap; every other tag gets q_2(0, 500L).
     */
    public TaggedHolder(final int tag) {
        this.tag = tag;
        switch (tag) {
            case 8:
                value = new TaggedHolder(7);
                return;
            case 29:
                value = new ConcurrentHashMap<>();
                new AtomicInteger(0);
                return;
            default:
                value = new q_2(0, 500L);
                return;
        }
    }

    /**
     * Leaves value null; e, focusFirstView and the default branch of close check for null, but the
     * other methods dereference value and would throw until it is assigned.
     */
    public TaggedHolder(final int tag, final boolean flag) {
        this.tag = tag;
    }

    /**
     * The HashMap copy is taken at construction, so later changes to headers.a are not seen, and
     * the unmodifiable wrapper makes put or remove on value throw.
     */
    public TaggedHolder(final E1.w_2 headers) {
        tag = 26;
        value = Collections.unmodifiableMap(new HashMap<>(headers.a));
    }

    public TaggedHolder(final Context context) {
        tag = 5;
        final H2.e helper = new H2.e(context, 5);
        value = helper;
    }

    /**
     * acquireUnstableContentProviderClient returns null when no provider matches the uri, which is
     * why e and close both accept a null client; close releases what is acquired here.
     */
    public TaggedHolder(final Context context, final Uri uri) {
        tag = 15;
        value = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * Holders built here serve a, m, i, n and the tag 17 branch of toString.
     */
    public TaggedHolder(final ContentInfo info) {
        tag = 17;
        value = (ContentInfo) info;
    }

    public TaggedHolder(final TextView view) {
        tag = 24;
        o4.b_2.j(view, "textView cannot be null");
        value = new b0.h(view);
    }

    /**
     * General form used when the caller already has the object; the caller must pair it with the
     * methods that cast value to that object's type.
     */
    public TaggedHolder(final Object object, final int tag) {
        this.tag = tag;
        value = object;
    }

    @Override
    public ClipData a() {
        // Requires value to be a ContentInfo, as set by the ContentInfo constructor.
        return ((ContentInfo) value).getClip();
    }

    @Override
    public Z0.e b() {
        // The list must be non-empty, since get(0) throws on an empty list; q applies the same c()
        // test but also requires exactly one element.
        final List items = (List) value;
        // When the first item's c() is true the whole list goes to j_2 with mode 1; otherwise
        // Z0.m_2 receives it.
        if (((j1.a_2) items.get(0)).c()) {
            return new j_2(1, items);
        }
        return new Z0.m_2(items);
    }

    @Override
    public ModelLoader c(final MultiModelLoaderFactory multiFactory) {
        // Tag 6 expects an AssetManager in value and passes this holder as the third argument;
        // every other tag expects value to be another TaggedHolder.
        switch (tag) {
            case 6: {
                return new E1.b_2((AssetManager) value, 0, this);
            }
            default: {
                return new F1.a_2((TaggedHolder) value);
            }
        }
    }

    @Override
    public void close() {
        // Tag 3 finishes the stamper built by the reader-and-stream constructor; every other tag
        // treats value as a content provider client to release.
        switch (tag) {
            case 3: {
                final i1_2 stamper = (i1_2) value;
                // k0 is set true further down before stamper.n() runs, so a second close on the
                // same holder skips all of this block.
                final boolean closed = stamper.k0;
                if (!closed) {
                    final HashSet fieldTemplates = stamper.o0;
                    final boolean noTemplates = fieldTemplates.isEmpty();
                    final d1_2 reader = stamper.h0;
                    // Form resources are merged only when field templates were collected in o0; an
                    // empty set skips straight to the version and info handling.
                    if (!noTemplates) {
                        final p0_2 catalog = reader.h;
                        final M0_2 acroFormKey = M0_2.n;
                        // Get-or-create: the entry is resolved through d1_2.r, and when absent an
                        // empty p0_2 is stored under the key and the parent is passed to
                        // stamper.R; the same pattern repeats for the resources dictionary and
                        // later for the names dictionary.
                        p0_2 acroForm = (p0_2) d1_2.r(catalog.x(acroFormKey), catalog);
                        if (acroForm == null) {
                            acroForm = new p0_2();
                            catalog.G(acroFormKey, acroForm);
                            stamper.R(catalog);
                        }
                        final M0_2 resourcesKey = M0_2.Z0;
                        p0_2 resources = (p0_2) d1_2.r(acroForm.x(resourcesKey), acroForm);
                        if (resources == null) {
                            resources = new p0_2();
                            acroForm.G(resourcesKey, resources);
                            stamper.R(acroForm);
                        }
                        // Resources is passed to stamper.R even when it already existed, because
                        // the template merge below changes it.
                        stamper.R(resources);
                        // Each template's G0() dictionary is merged into the shared resources by
                        // C0_2.K, so fonts and other resources used by the templates end up in one
                        // place.
                        for (final n1_2 template : (HashSet<n1_2>) fieldTemplates) {
                            C0_2.K(resources, (p0_2) template.G0(), stamper);
                        }
                        final M0_2 fontKey = M0_2.C1;
                        p0_2 fonts = resources.A(fontKey);
                        if (fonts == null) {
                            fonts = new p0_2();
                            resources.G(fontKey, fonts);
                        }
                        // The two font entries are added only when their keys are missing, so
                        // fonts already present in the document are kept unchanged; each new entry
                        // stores the value returned by stamper.r(font).a(), not the dictionary
                        // itself.
                        final M0_2 helvKey = M0_2.Z1;
                        final AbstractMap fontEntries = fonts.i;
                        if (!fontEntries.containsKey(helvKey)) {
                            final p0_2 font = new p0_2(fontKey);
                            font.G(M0_2.K, M0_2.a2);
                            font.G(M0_2.i1, M0_2.Q5);
                            font.G(M0_2.e3, helvKey);
                            font.G(M0_2.S4, M0_2.z5);
                            fonts.G(helvKey, stamper.r(font).a());
                        }
                        final M0_2 zapfKey = M0_2.a6;
                        if (!fontEntries.containsKey(zapfKey)) {
                            final p0_2 font = new p0_2(fontKey);
                            font.G(M0_2.K, M0_2.b6);
                            font.G(M0_2.e3, zapfKey);
                            font.G(M0_2.S4, M0_2.z5);
                            fonts.G(zapfKey, stamper.r(font).a());
                        }
                        // An existing default appearance value is kept; the fixed string is
                        // written only when acroForm has none.
                        final M0_2 daKey = M0_2.H0;
                        if (acroForm.x(daKey) == null) {
                            acroForm.G(daKey, new k1_2("/Helv 0 Tf 0 g "));
                            stamper.R(acroForm);
                        }
                    }
                    final p0_2 catalog = reader.h;
                    // stamper.q.d is only raised by the constructor when version settings a or b
                    // are set; when it is null the catalog's G5 entry is left alone.
                    final M0_2 versionName = stamper.q.d;
                    if (versionName != null) {
                        catalog.G(M0_2.G5, versionName);
                    }
                    final p0_2 acroForm = (p0_2) d1_2.r(catalog.x(M0_2.n), reader.h);
                    final B3.b_2 acroFields = stamper.m0;
                    p0_2 metadata = null;
                    if (acroFields != null) {
                        acroFields.c.getClass();
                    }
                    // Marking closed before stamper.n() means the rest of this block runs at most
                    // once per stamper, even if a later step throws.
                    stamper.k0 = true;
                    stamper.n();
                    final u0_2 document = stamper.h;
                    final HashMap treeEntries = document.O;
                    // Entries in document.O are turned into a tree by k_2.a0 and stored under r2
                    // of the names dictionary, replacing whatever was there.
                    if (!treeEntries.isEmpty()) {
                        final p0_2 catalogDict = reader.h;
                        final M0_2 namesKey = M0_2.f3;
                        p0_2 names = (p0_2) d1_2.r(catalogDict.x(namesKey), catalogDict);
                        if (names == null) {
                            names = new p0_2();
                            catalogDict.G(namesKey, names);
                            stamper.R(catalogDict);
                        }
                        stamper.R(names);
                        final p0_2 tree = k_2.a0(treeEntries, stamper);
                        names.G(M0_2.r2, stamper.r(tree).a());
                    }
                    // Entries in document.P are merged with any tree already under g1: the old
                    // tree is flattened into merged by k_2.B, then each new key is added under a
                    // name that does not collide.
                    final HashMap addedEntries = document.P;
                    if (!addedEntries.isEmpty()) {
                        final p0_2 catalogDict = reader.h;
                        final M0_2 namesKey = M0_2.f3;
                        p0_2 names = (p0_2) d1_2.r(catalogDict.x(namesKey), catalogDict);
                        if (names == null) {
                            names = new p0_2();
                            catalogDict.G(namesKey, names);
                            stamper.R(catalogDict);
                        }
                        stamper.R(names);
                        final p0_2 oldTree = (p0_2) d1_2.s(names.x(M0_2.g1));
                        final HashMap merged = new HashMap<>();
                        if (oldTree != null) {
                            k_2.B(oldTree, merged, null);
                        }
                        for (final Map.Entry entry : (Set<Map.Entry>) addedEntries.entrySet()) {
                            final String key = (String) entry.getKey();
                            final StringBuilder builder = new StringBuilder(key);
                            int suffix = 0;
                            // Suffixes accumulate rather than replace: for key doc when doc and
                            // doc 1 already exist, the builder goes doc, then doc 1, then doc 1 2,
                            // and the value is stored under doc 1 2.
                            while (merged.containsKey(builder.toString())) {
                                suffix++;
                                builder.append(" ");
                                builder.append(suffix);
                            }
                            merged.put(builder.toString(), entry.getValue());
                        }
                        final p0_2 tree = k_2.a0(merged, stamper);
                        final M0_2 treeKey = M0_2.g1;
                        // The previous g1 value, if any, is handed to d1_2.z before the new tree
                        // is stored under the same key.
                        final Q0_2 oldValue = names.x(treeKey);
                        if (oldValue != null) {
                            d1_2.z(oldValue);
                        }
                        names.G(treeKey, stamper.r(tree).a());
                    }
                    // Runs only when stamper.M has entries; stamper.y() is called first, and it is
                    // assumed to leave stamper.O holding a G0 sub-dictionary, since the copy below
                    // reads it without a null check.
                    if (!stamper.M.isEmpty()) {
                        stamper.y();
                        final M0_2 propertiesKey = M0_2.s3;
                        final p0_2 properties = catalog.A(propertiesKey);
                        // Without an existing s3 dictionary, stamper.O is stored whole; otherwise
                        // only r3 and the four listed G0 entries are copied into the existing one,
                        // keeping its other keys.
                        if (properties == null) {
                            reader.h.G(propertiesKey, stamper.O);
                        } else {
                            final M0_2 groupsKey = M0_2.r3;
                            properties.G(groupsKey, stamper.O.x(groupsKey));
                            final M0_2 defaultsKey = M0_2.G0;
                            p0_2 defaults = properties.A(defaultsKey);
                            if (defaults == null) {
                                defaults = new p0_2();
                                properties.G(defaultsKey, defaults);
                            }
                            final M0_2 firstKey = M0_2.x3_3;
                            defaults.G(firstKey, stamper.O.A(defaultsKey).x(firstKey));
                            final M0_2 secondKey = M0_2.Z3;
                            defaults.G(secondKey, stamper.O.A(defaultsKey).x(secondKey));
                            final M0_2 thirdKey = M0_2.v3;
                            defaults.G(thirdKey, stamper.O.A(defaultsKey).x(thirdKey));
                            final M0_2 fourthKey = M0_2.D;
                            defaults.G(fourthKey, stamper.O.A(defaultsKey).x(fourthKey));
                        }
                        r1_2.w(stamper, 7, stamper.O);
                    }
                    final p0_2 trailer = reader.g;
                    final M0_2 infoKey = M0_2.n2;
                    final Q0_2 infoObject = trailer.x(infoKey);
                    J0_2 infoRef;
                    // The info entry counts as a reference only when q() is true; skipInfo then
                    // carries its number, or -1, and both are passed to stamper.N at the very end.
                    if (infoObject != null && infoObject.q()) {
                        infoRef = (J0_2) infoObject;
                    } else {
                        infoRef = null;
                    }
                    final int skipInfo = infoRef != null ? infoRef.i : -1;
                    final p0_2 oldInfo = reader.g.A(infoKey);
                    String oldProducer;
                    if (oldInfo != null) {
                        final M0_2 producerKey = M0_2.S3;
                        if (oldInfo.x(producerKey) != null) {
                            oldProducer = oldInfo.D(producerKey).y();
                        } else {
                            oldProducer = null;
                        }
                    } else {
                        oldProducer = null;
                    }
                    final B7 versionInfo = B7.a();
                    String producer;
                    // With an old producer and a version text that contains the marker, the old
                    // text up to any earlier modified-using suffix is kept and the new one
                    // appended, so an old producer Writer; modified using Lib 1 becomes Writer;
                    // modified using followed by versionInfo.f. With no old producer, or no
                    // marker, the producer is just versionInfo.f.
                    if (oldProducer != null && versionInfo.f.indexOf("iText\u00ae") != -1) {
                        final int index = oldProducer.indexOf("; modified using");
                        producer = (index == -1 ? new StringBuffer(oldProducer) : new StringBuffer(oldProducer.substring(0, index)))
                                .append("; modified using ").append(versionInfo.f).toString();
                    } else {
                        producer = versionInfo.f;
                    }
                    // Every key of the old info dictionary is copied through d1_2.q, then c3 and
                    // S3 are overwritten with the new modification date and producer, so those two
                    // values always reflect this close.
                    final p0_2 newInfo = new p0_2();
                    if (oldInfo != null) {
                        for (final M0_2 key : (Set<M0_2>) oldInfo.i.keySet()) {
                            newInfo.G(key, d1_2.q(oldInfo.x(key)));
                        }
                    }
                    final k1_2 modDate = new n0_2();
                    newInfo.G(M0_2.c3, modDate);
                    newInfo.G(M0_2.S3, new k1_2(producer, "UnicodeBig"));
                    final boolean append = stamper.p0;
                    I0_2 infoHolder;
                    // p0 is set false by the constructor, so this holder takes the stamper.t path;
                    // the reuse of the old object number only applies when p0 is true and the old
                    // info was a reference.
                    if (append && infoRef != null) {
                        final int number = infoRef.i;
                        infoHolder = stamper.k.a(newInfo, number, 0, false);
                    } else {
                        infoHolder = stamper.t(newInfo);
                    }
                    final J0_2 newInfoRef = infoHolder.a();
                    final M0_2 metadataKey = M0_2.Z2;
                    final Q0_2 oldMetadata = d1_2.q(catalog.x(metadataKey));
                    byte[] xmpBytes;
                    // Old metadata bytes are only taken from a stream value (t() true), and the
                    // old value is passed to d1_2.z; stamper.r, when set, replaces those bytes
                    // entirely.
                    if (oldMetadata != null && oldMetadata.t()) {
                        xmpBytes = d1_2.v((V_2) oldMetadata);
                        d1_2.z(catalog.x(metadataKey));
                    } else {
                        xmpBytes = null;
                    }
                    final byte[] customXmp = stamper.r;
                    if (customXmp != null) {
                        xmpBytes = customXmp;
                    }
                    if (xmpBytes != null) {
                        try {
                            // keeps the IOException handler below valid
                            if (false) {
                                throw (IOException) null;
                            }
                            final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // Producer, ModifyDate and MetadataDate are rewritten with the same
                            // producer and date as the info dictionary so the two stay in step; if
                            // parsing or serialising fails, the bytes are stored unchanged
                            // instead.
                            final f_2 meta = M3.c_2.a(xmpBytes);
                            meta.b(producer, "http://ns.adobe.com/pdf/1.3/", "Producer");
                            meta.b(n0_2.z(modDate.i), "http://ns.adobe.com/xap/1.0/", "ModifyDate");
                            meta.b(n0_2.z(modDate.i), "http://ns.adobe.com/xap/1.0/", "MetadataDate");
                            final P3.d_2 options = new P3.d_2();
                            options.b = 2000;
                            M3.c_2.b(meta, stream, options);
                            metadata = new j1_2(stream.toByteArray());
                        } catch (XMPException | IOException ex) {
                            metadata = new j1_2(xmpBytes);
                        }
                    }
                    if (metadata != null) {
                        final M0_2 typeKey = M0_2.x5;
                        final M0_2 metadataName = M0_2.Z2;
                        metadata.G(typeKey, metadataName);
                        metadata.G(M0_2.S4, M0_2.V5);
                        // When an encryption object exists and its q flag is false, a filter array
                        // holding F0 is added to the metadata stream; with q true, or no z0_2 set,
                        // no filter array is added.
                        final z0_2 crypto = stamper.t;
                        if (crypto != null && !crypto.q) {
                            final c0_2 filters = new c0_2();
                            filters.x(M0_2.F0);
                            metadata.G(M0_2.w1, filters);
                        }
                        // When p0 is true and old metadata existed, the stream is written at the
                        // old object's number and generation; otherwise it gets a new number from
                        // body.d() and the catalog is pointed at it.
                        if (append && oldMetadata != null) {
                            final p1_2 body = stamper.k;
                            final J0_2 ref = oldMetadata.h_2;
                            body.a(metadata, ref.i, ref.j, true);
                        } else {
                            final p1_2 body = stamper.k;
                            catalog.G(metadataName, body.a(metadata, body.d(), 0, true).a());
                            stamper.R(catalog);
                        }
                    }
                    final HashMap destinations = stamper.r0;
                    if (!destinations.isEmpty()) {
                        final p0_2 catalogDict = reader.h;
                        final M0_2 namesKey = M0_2.f3;
                        // The destination tree is looked up under names first, then directly in
                        // the catalog; only if both are missing is a new one built and attached
                        // under names.
                        p0_2 destinationTree = catalogDict.A(namesKey);
                        if (destinationTree != null) {
                            destinationTree = destinationTree.A(M0_2.Q0);
                        }
                        if (destinationTree == null) {
                            destinationTree = reader.h.A(M0_2.Q0);
                        }
                        if (destinationTree == null) {
                            destinationTree = new p0_2();
                            final p0_2 names = new p0_2();
                            destinationTree.G(namesKey, new c0_2());
                            names.G(M0_2.Q0, destinationTree);
                            reader.h.G(namesKey, names);
                        }
                        // The array from i1_2.P receives pairs: each destination name as a k1_2
                        // followed by a reference to the destination written at a fresh number
                        // from stamper.k.e(); HashMap order decides the pair order.
                        final c0_2 nameArray = i1_2.P(destinationTree);
                        for (final Object name : destinations.keySet()) {
                            nameArray.x(new k1_2(name.toString()));
                            final Q0_2 destination = (Q0_2) destinations.get(name);
                            final J0_2 ref = stamper.k.e();
                            final p1_2 body = stamper.k;
                            nameArray.x(body.a(destination, ref.i, ref.j, true).a());
                        }
                    }
                    // stamper.N runs last, after every catalog change above, with the new info
                    // reference and the number of the old info object or -1.
                    stamper.N(newInfoRef, skipInfo);
                }
                return;
            }
            default: {
                // Null happens when the constructor found no provider for the uri; release is
                // skipped in that case.
                final ContentProviderClient client = (ContentProviderClient) value;
                if (client != null) {
                    client.release();
                }
                return;
            }
        }
    }

    @Override
    public boolean d(final View view) {
        // The default label stands before case 19, but Java still matches 19 first; every other
        // tag takes the drawer branch.
        boolean handled = false;
        switch (tag) {
            default: {
                final DrawerLayout drawerLayout = (DrawerLayout) value;
                // The drawer is closed only when open and its lock mode is not 2; the method
                // returns true only when it closed it.
                if (drawerLayout.isDrawerOpen(view) && drawerLayout.getDrawerLockMode(view) != 2) {
                    drawerLayout.closeDrawer(view, true);
                    handled = true;
                }
                return handled;
            }
            case 19: {
                final SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) value;
                if (swipeDismissBehavior.v(view)) {
                    final WeakHashMap viewMap = P_2.a;
                    final boolean rtl = view.getLayoutDirection() == 1;
                    final int direction = swipeDismissBehavior.j;
                    // Offsets the view by its full width, negative when direction is 0 under
                    // right-to-left layout or 1 under left-to-right: for a 300-pixel view with
                    // direction 0 the offset is -300 in right-to-left and 300 in left-to-right.
                    P_2.k(view, ((direction == 0 && rtl) || (direction == 1 && !rtl)) ? (-view.getWidth()) : view.getWidth());
                    view.setAlpha(0.0f);
                    final f3.t_2 listener = swipeDismissBehavior.g;
                    if (listener != null) {
                        listener.j(view);
                    }
                    // Returns true only when swipeDismissBehavior.v accepted the view; the
                    // listener, if set, is told after the view is moved and made transparent.
                    handled = true;
                }
                return handled;
            }
        }
    }

    /**
     * Must be called before anything is written: it throws when p0 is set, when stamper.k.f() is
     * above 1, or when stamper.h.g is set. Each call replaces stamper.t with a new z0_2 configured
     * by k(10, 0).
     */
    public void setEncryption(final byte[] userPassword, byte[] ownerPassword) throws DocumentException {
        final i1_2 stamper = (i1_2) value;
        int offset = 0;
        if (stamper.p0) {
            throw new DocumentException(x3.a_2.b("append.mode.does.not.support.changing.the.encryption.status"));
        }
        if (stamper.k.f() > 1) {
            throw new DocumentException(x3.a_2.b("content.was.already.written.to.the.output"));
        }
        if (stamper.h.g) {
            throw new DocumentException(x3.a_2.b("encryption.can.only.be.added.before.opening.the.document"));
        }
        (stamper.t = new z0_2()).k(10, 0);
        final z0_2 crypto = stamper.t;
        // A null or empty owner password is replaced by a SHA digest, via crypto.o, of z0_2.c(),
        // so the owner values are never built from an empty array.
        if (ownerPassword == null || ownerPassword.length == 0) {
            ownerPassword = crypto.o.digest(z0_2.c());
        }
        final int revision = crypto.k;
        // Revisions 3, 4 and 5 start from -3904, others from -64; after the OR and clearing the
        // two low bits this gives -1852 and -60 respectively, stored in crypto.i as a long.
        final int permissions = ((revision != 3 && revision != 4 && revision != 5 ? -64 : -3904) | 0x804) & ~3;
        final long permissionBits = crypto.i = permissions;
        if (revision == 5) {
            try {
                byte[] userBytes;
                if (userPassword == null) {
                    userBytes = new byte[0];
                } else {
                    userBytes = userPassword;
                }
                crypto.j = z0_2.c();
                final byte[] userValidationSalt = E3.b_2.a(8);
                final byte[] userKeySalt = E3.b_2.a(8);
                crypto.a = E3.b_2.a(32);
                final MessageDigest instance = MessageDigest.getInstance("SHA-256");
                // Only the first 127 password bytes are hashed; digest(buf, 0, 32) writes 32 bytes
                // and resets the digest, so each following update sequence starts fresh.
                instance.update(userBytes, 0, Math.min(userBytes.length, 127));
                instance.update(userValidationSalt);
                // crypto.e is 48 bytes: the SHA-256 of password plus validation salt in bytes 0 to
                // 31, the validation salt in 32 to 39 and the key salt in 40 to 47.
                instance.digest(crypto.e = new byte[48], 0, 32);
                System.arraycopy(userValidationSalt, 0, crypto.e, 32, 8);
                System.arraycopy(userKeySalt, 0, crypto.e, 40, 8);
                instance.update(userBytes, 0, Math.min(userBytes.length, 127));
                instance.update(userKeySalt);
                final byte[] userDigest = instance.digest();
                final K4.a_2 userEngine = new K4.a_2();
                final M4.a_2 userCipher = new M4.a_2(userEngine);
                userCipher.a(true, new KeyParameter(userDigest));
                final byte[] fileKey = crypto.a;
                int length = fileKey.length;
                // The key length must be a whole number of cipher blocks; the loop then encrypts
                // one block per pass, so with a 16-byte block the 32 bytes of crypto.a take two
                // passes.
                if (length % userCipher.e.c() != 0) {
                    throw new IllegalArgumentException("Not multiple of block: " + length);
                }
                final byte[] userEncrypted = new byte[length];
                int userInputOffset = 0;
                int userOutputOffset = 0;
                while (length > 0) {
                    userCipher.b(userInputOffset, userOutputOffset, fileKey, userEncrypted);
                    length -= userCipher.e.c();
                    userOutputOffset += userCipher.e.c();
                    userInputOffset += userCipher.e.c();
                }
                crypto.g = userEncrypted;
                final byte[] ownerValidationSalt = E3.b_2.a(8);
                final byte[] ownerKeySalt = E3.b_2.a(8);
                // The owner hashes also take all 48 bytes of crypto.e, so the user values must be
                // computed before this point; reordering the two halves would change crypto.d and
                // crypto.f.
                instance.update(ownerPassword, 0, Math.min(ownerPassword.length, 127));
                instance.update(ownerValidationSalt);
                instance.update(crypto.e);
                instance.digest(crypto.d = new byte[48], 0, 32);
                System.arraycopy(ownerValidationSalt, 0, crypto.d, 32, 8);
                System.arraycopy(ownerKeySalt, 0, crypto.d, 40, 8);
                instance.update(ownerPassword, 0, Math.min(ownerPassword.length, 127));
                instance.update(ownerKeySalt);
                instance.update(crypto.e);
                final byte[] ownerDigest = instance.digest();
                final K4.a_2 ownerEngine = new K4.a_2();
                final M4.a_2 ownerCipher = new M4.a_2(ownerEngine);
                ownerCipher.a(true, new KeyParameter(ownerDigest));
                final byte[] ownerFileKey = crypto.a;
                int ownerLength = ownerFileKey.length;
                if (ownerLength % ownerCipher.e.c() != 0) {
                    throw new IllegalArgumentException("Not multiple of block: " + ownerLength);
                }
                final byte[] ownerEncrypted = new byte[ownerLength];
                int ownerInputOffset = 0;
                int ownerOutputOffset = 0;
                while (ownerLength > 0) {
                    ownerCipher.b(ownerInputOffset, ownerOutputOffset, ownerFileKey, ownerEncrypted);
                    ownerLength -= ownerCipher.e.c();
                    ownerOutputOffset += ownerCipher.e.c();
                    ownerInputOffset += ownerCipher.e.c();
                }
                crypto.f = ownerEncrypted;
                // Bytes 0 and 1 hold the low two bytes of permissions, so -1852 gives 0xC4 and
                // 0xF8; bytes 2 to 7 are set to 0xFF, byte 8 depends on crypto.q, bytes 9 to 11
                // are fixed and 12 to 15 keep what E3.b_2.a returned.
                final byte[] permsBlock = E3.b_2.a(16);
                permsBlock[0] = (byte) permissions;
                permsBlock[1] = (byte) (permissions >> 8);
                permsBlock[2] = -1;
                permsBlock[3] = -1;
                permsBlock[4] = -1;
                permsBlock[5] = -1;
                permsBlock[6] = -1;
                permsBlock[7] = -1;
                permsBlock[8] = (crypto.q ? ((byte) 84) : ((byte) 70));
                permsBlock[9] = 97;
                permsBlock[10] = 100;
                permsBlock[11] = 98;
                final byte[] permsKey = crypto.a;
                final K4.a_2 permsEngine = new K4.a_2();
                final M4.a_2 permsCipher = new M4.a_2(permsEngine);
                permsCipher.a(true, new KeyParameter(permsKey));
                int permsLength = permsBlock.length;
                if (permsLength % permsCipher.e.c() != 0) {
                    throw new IllegalArgumentException("Not multiple of block: " + permsLength);
                }
                final byte[] permsEncrypted = new byte[permsLength];
                int permsOutputOffset = 0;
                while (permsLength > 0) {
                    // Uses the offset declared at the top of the method, still 0 here, as the
                    // input offset; the block is encrypted with crypto.a itself as key.
                    permsCipher.b(offset, permsOutputOffset, permsBlock, permsEncrypted);
                    permsLength -= permsCipher.e.c();
                    permsOutputOffset += permsCipher.e.c();
                    offset += permsCipher.e.c();
                }
                crypto.h = permsEncrypted;
            } catch (Exception ex) {
                throw new ExceptionConverter(ex);
            }
        } else {
            final byte[] userBytes = z0_2.j(userPassword);
            // crypto.d must be set before m() runs, since m() takes it as an argument along with
            // the new crypto.j and the permission bits; n() finishes last.
            crypto.d = crypto.b(userBytes, z0_2.j(ownerPassword));
            crypto.m(crypto.j = z0_2.c(), userBytes, crypto.d, permissionBits);
            crypto.n();
        }
    }

    @Override
    public Cursor e(final Uri uri, final String[] original, final String[] queryArgs) {
        // A null client means the constructor found no provider, so the query returns null instead
        // of throwing.
        final ContentProviderClient contentProviderClient = (ContentProviderClient) this.value;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            // The third argument is the projection; queryArgs fill the single placeholder in the
            // selection, and no sort order is given.
            return contentProviderClient.query(uri, original, "query = ?", queryArgs, (String) null, null);
        }
        catch (RemoteException ex) {
            // Only RemoteException is caught and turned into null; other exceptions from the
            // provider reach the caller.
            Log.w("FontsProvider", "Unable to query the content provider", (Throwable) ex);
            return null;
        }
    }

    @Override
    public long f(final long n) throws IOException {
        // Negative counts skip nothing and return 0.
        if (n < 0L) {
            return 0L;
        }
        long remaining = n;
        while (remaining > 0L) {
            final InputStream inputStream = (InputStream) value;
            final long skipped = inputStream.skip(remaining);
            if (skipped > 0L) {
                remaining -= skipped;
                continue;
            }
            // When skip makes no progress, one read tells end of stream apart from a stalled skip:
            // a byte counts as one skipped, -1 stops the loop. With n 10, a skip of 4 and then end
            // of stream, the method returns 4.
            if (inputStream.read() == -1) {
                break;
            }
            remaining -= 1L;
        }
        return n - remaining;
    }

    @Override
    public int l(final int n, final byte[] array) throws IOException {
        int total = 0;
        int read = 0;
        for (; total < n; total += read) {
            read = ((InputStream) value).read(array, total, n - total);
            if (read == -1) {
                break;
            }
        }
        // l_2 is thrown only when end of stream came before any byte was read; n of 0 returns 0
        // without reading, since read is still 0.
        if (total == 0 && read == -1) {
            throw new l_2();
        }
        return total;
    }

    @Override
    public DataFetcher j(final AssetManager assetManager, final String path) {
        // Ignores value and tag, so any holder returns a new fetcher for the given asset path.
        return new com.bumptech.glide.load.data.j_2(assetManager, path, 1);}

    @Override
    public Object k() {
        // value must be an m.i1_2 whose fields a to g hold the types cast here, in that order.
        final m.i1_2 holder = (m.i1_2) value;
        return new A1.w_2((CornerSize) holder.a, (CornerSize) holder.b, (CornerSize) holder.c, (CornerSize) holder.d, (CornerTreatment) holder.e, (EdgeTreatment) holder.f, (A1.d_2) holder.g);}

    @Override
    public short g() throws IOException {
        // Returns one byte in 0 to 255 as a short; end of stream throws l_2 rather than returning
        // -1.
        final int read = ((InputStream) value).read();
        if (read == -1) {
            throw new l_2();
        }
        return (short) read;
    }

    @Override
    public int h() throws IOException {
        // Java evaluates the left call first, so the first byte becomes the high byte: bytes 0x12
        // then 0x34 give 0x1234, which is 4660.
        return this.g() << 8 | this.g();
    }

    @Override
    public ContentInfo m() {
        return (ContentInfo) value;
    }

    @Override
    public int i() {
        return ((ContentInfo) value).getFlags();
    }

    @Override
    public int n() {
        return ((ContentInfo) value).getSource();
    }

    @Override
    public List o() {
        // Returns the list itself, not a copy, so changes made through it are seen by b and q.
        return (List) value;
    }

    @Override
    public t0_2 p(final View view, final t0_2 insets) {
        // Work is done only when the insets differ from the stored layout.s; equal insets return
        // at once without a layout request.
        final CoordinatorLayout layout = (CoordinatorLayout) value;
        if (!Objects.equals(layout.s, insets)) {
            layout.s = insets;
            final int topInset = insets.d();
            int i = 0;
            boolean hasInsets;
            if (topInset > 0) {
                hasInsets = true;
            } else {
                hasInsets = false;
            }
            // layout.t is true only when insets.d() is positive, and the layout skips drawing when
            // that is false and it has no background.
            layout.t = hasInsets;
            layout.setWillNotDraw(!hasInsets && layout.getBackground() == null);
            final r0_2 impl = insets.a;
            if (!impl.m()) {
                final int childCount = layout.getChildCount();
                for (; i < childCount; i++) {
                    final View child = layout.getChildAt(i);
                    final WeakHashMap viewMap = P_2.a;
                    if (child.getFitsSystemWindows() && ((C.d_2) child.getLayoutParams()).a != null && impl.m()) {
                        break;
                    }
                }
            }
            layout.requestLayout();
        }
        // The insets are returned unchanged.
        return insets;
    }

    @Override
    public boolean q() {
        final List list = (List) value;
        // True only for a list of exactly one element whose c() is true; an empty list returns
        // false without reaching get(0).
        return list.size() == 1 && ((j1.a_2) list.get(0)).c();
    }

    public Object getHostContext() {
        final s_2 fragment = (s_2) value;
        final androidx.fragment.app.u_2 host = fragment.x;
        // When the host is an i_2, the result comes through host.j; otherwise it comes from
        // fragment.M().
        return host instanceof i_2 ? host.j.n : fragment.M().n;
    }

    public static String buildCacheFileName(final String str, final b_2 extension, final boolean temporary) {
        return "lottie_cache_" + str.replaceAll("\\W+", "") + (temporary ? (".temp" + extension.f) : extension.f);
    }

    public File getCacheDirectory() {
        final D2.b_2 provider = (D2.b_2) value;
        final File file = new File(provider.g.getCacheDir(), "lottie_network_cache");
        // A plain file at the directory path is removed so mkdirs can create the directory; the
        // results of delete and mkdirs are not checked.
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    @Override
    public String toString() {
        // Only tag 17 has a custom text; every other tag uses Object.toString.
        switch (tag) {
            case 17:
                return "ContentInfoCompat{" + (ContentInfo) value + "}";
            default:
                return super.toString();
        }
    }

    public Q0_2 readObject() throws IOException {
        int found;
        // Skips tokens of type 4 until another token appears; if the tokenizer runs out first,
        // null is returned.
        while (true) {
            final W_2 tokenizer = (W_2) value;
            if (!tokenizer.f()) {
                found = 0;
                break;
            }
            if (tokenizer.c != 4) {
                found = 1;
                break;
            }
        }
        if (found == 0) {
            return null;
        }
        final W_2 tokenizer = (W_2) value;
        final int tokenType = tokenizer.c;
        // The token type is mapped by v.e.c to an ordinal: 0 gives O0_2, 1 gives k1_2 carrying
        // tokenizer.g in m, 2 gives a name, 4 an array, 6 a dictionary, 9 an L0_2 with 200, and
        // any other ordinal an L0_2 carrying the negated ordinal.
        final int ordinal = v.e.c(tokenType);
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 4) {
                        if (ordinal != 6) {
                            if (ordinal != 9) {
                                final int literalType = -v.e.c(tokenType);
                                final String text = tokenizer.d;
                                return new L0_2(text, literalType);
                            }
                            final String text = tokenizer.d;
                            return new L0_2(text, 200);
                        }
                        final p0_2 dictionary = new p0_2();
                        // Dictionary entries are read until a type 8 token; type 4 tokens and a
                        // type 10 def token are skipped, any other key that is not type 3 throws,
                        // and running out of tokens throws unexpected end of file.
                        while (true) {
                            final W_2 next = (W_2) value;
                            if (!next.f()) {
                                break;
                            }
                            if (next.c == 4) {
                                continue;
                            }
                            final int nextType = tokenizer.c;
                            if (nextType == 8) {
                                return dictionary;
                            }
                            if (nextType == 10 && "def".equals(tokenizer.d)) {
                                continue;
                            }
                            if (tokenizer.c != 3) {
                                final String message = x3.a_2.b("dictionary.key.1.is.not.a.name", tokenizer.d);
                                throw new IOException(message);
                            }
                            final M0_2 key = new M0_2(tokenizer.d, false);
                            // Values are read by recursion, so nested arrays and dictionaries nest
                            // the calls; a value whose negated g is 7 or 5 is rejected.
                            final Q0_2 entry = readObject();
                            final int entryType = -entry.g;
                            if (entryType == 7) {
                                final String message = x3.a_2.b("unexpected.gt.gt");
                                throw new IOException(message);
                            }
                            if (entryType == 5) {
                                final String message = x3.a_2.b("unexpected.close.bracket");
                                throw new IOException(message);
                            }
                            dictionary.G(key, entry);
                        }
                        final String message = x3.a_2.b("unexpected.end.of.file");
                        throw new IOException(message);
                    }
                    final c0_2 array = new c0_2();
                    // Elements are read by recursion until one whose negated g is 5, which ends
                    // the array and is not added; a negated g of 7 throws instead.
                    while (true) {
                        final Q0_2 element = readObject();
                        final int elementType = -element.g;
                        if (elementType == 5) {
                            return array;
                        }
                        if (elementType == 7) {
                            final String message = x3.a_2.b("unexpected.gt.gt");
                            throw new IOException(message);
                        }
                        array.x(element);
                    }
                }
                return new M0_2(tokenizer.d, false);
            }
            final String text = tokenizer.d;
            final k1_2 string = new k1_2(text, null);
            string.m = tokenizer.g;
            return string;
        }
        final String text = tokenizer.d;
        return new O0_2(text);
    }

    public void focusFirstView() {
        final View anchor = (View) value;
        if (anchor == null) {
            return;
        }
        View view;
        // For an anchor that is neither in edit mode nor a text editor, the view currently focused
        // in the root is used; otherwise the anchor requests focus and is used.
        if (!anchor.isInEditMode() && !anchor.onCheckIsTextEditor()) {
            view = anchor.getRootView().findFocus();
        } else {
            anchor.requestFocus();
            view = anchor;
        }

        if (view == null) {
            // Falls back to the root's content view when nothing holds focus.
            view = anchor.getRootView().findViewById(android.R.id.content);
        }

        if (view != null) {
            // The runnable is posted only when the chosen view already has window focus; otherwise
            // nothing is scheduled.
            if (!view.hasWindowFocus()) {
                return;
            }
            view.post(new E.a_2(view, 1));
        }
    }

    public File writeToCache(final String key, final InputStream inputStream, final b_2 extension) throws IOException {
        // Always writes under the temporary name from buildCacheFileName, and the returned file
        // keeps that name.
        final File file = new File(getCacheDirectory(), buildCacheFileName(key, extension, true));
        try {
            final OutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // Copies in 1024-byte chunks; the output is closed before the input, and both
                // closes run even when reading or writing throws.
                final byte[] buffer = new byte[1024];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
            }
            finally {
                fileOutputStream.close();
            }
        }
        finally {
            inputStream.close();
        }
        return file;
    }

    public void handleOverlayEvent(final Rv rv) {
        final e2.j_2 overlay = (e2.j_2) value;
        final String payload = rv.b;
        // The payload replaces overlay.g only when it is non-empty and the flag read through
        // r_2.d.c.a(x7.za) is false.
        if (!TextUtils.isEmpty((CharSequence) payload) && !(boolean) r_2.d.c.a(x7.za)) {
            overlay.g = payload;
        }
        final HashMap hashMap = new HashMap();
        String s = null;
        // Codes not listed below return without any callback to overlay.c.
        switch (rv.a) {
            default: {
                return;
            }
            case 8157: {
                // Code 8157 clears g, h and f without sending an event.
                overlay.g = null;
                overlay.h = null;
                overlay.f = false;
                return;
            }
            case 8160:
            case 8161:
            case 8162: {
                // Codes 8160 to 8162 report the code as text, so 8161 sends the map error to 8161.
                final HashMap hashMap2 = new HashMap();
                hashMap2.put("error", String.valueOf(rv.a));
                overlay.c("onLMDOverlayFailedToOpen", hashMap2);
                return;
            }
            case 8153: {
                s = "onLMDOverlayClicked";
                break;
            }
            case 8155: {
                s = "onLMDOverlayClose";
                break;
            }
            case 8152: {
                s = "onLMDOverlayOpened";
                break;
            }
        }
        // Reached only for 8152, 8153 and 8155, each sending its event name with an empty map.
        overlay.c(s, hashMap);
    }

    public TaggedHolder(final int tag, final byte[] array)
            throws H4.c_2 {
        this.tag = tag;
        switch (tag) {
            // Tag 13 keeps the raw bytes; the p4.k_2 built here is not stored.
            case 13:
                new p4.k_2(r4.a_2.e.f);
                value = array;
                return;
            default: {
                // read only so that H4.e is initialised
                final int setupValue = H4.e.a;
                final g_2 input = new g_2(array);
                r4.b_2 mail;
                try {
                    // Read and cast failures during the first parse are rethrown as H4.c_2, with
                    // IOException and malformed-content messages kept apart.
                    mail = r4.b_2.k(input.l());
                }
                catch (IOException exception) {
                    throw new H4.c_2("IOException reading content.", exception);
                }
                catch (ClassCastException exception) {
                    throw new H4.c_2("Malformed content.", exception);
                }
                catch (IllegalArgumentException exception) {
                    throw new H4.c_2("Malformed content.", exception);
                }
                try {
                    final r4.d_2 signedData = r4.d_2.k((ASN1Sequence) mail.g);
                    final r4.l_2 signature = signedData.g;
                    final ASN1Set certificates = signedData.h;
                    final r4.c_2 content = signedData.i;
                    final D4.a_2 sender = content.g;
                    // A nested holder with tag 13 takes the bytes from content.h.t() and is placed
                    // in the g field of an A1.p built with 14, which k_2.c then receives with the
                    // certificates and sender.
                    final TaggedHolder digestVerifierFactoryProvider = new TaggedHolder(13, content.h.t());
                    final A1.p verifierFactoryProvider = new A1.p(14, false);
                    verifierFactoryProvider.g = digestVerifierFactoryProvider;
                    value = k_2.c(certificates, sender, verifierFactoryProvider);
                    return;
                }
                catch (ClassCastException exception) {
                    throw new H4.c_2("Malformed content.", exception);
                }
                catch (IllegalArgumentException exception) {
                    throw new H4.c_2("Malformed content.", exception);
                }
            }
        }
    }

    public TaggedHolder(final d1_2 reader, final OutputStream stream) throws DocumentException, BadPasswordException {
        tag = 3;
        int i = 0;
        // The stamper's collections and flags are set up before any check, but the checks below
        // throw before reader.P() runs, so a failing check leaves the reader untouched.
        final i1_2 stamper = new i1_2(new u0_2(), stream);
        stamper.g0 = new HashMap<>();
        new HashMap<>();
        stamper.i0 = new M_2();
        stamper.j0 = new HashMap<>();
        stamper.k0 = false;
        stamper.l0 = true;
        stamper.n0 = new int[]{0};
        new HashSet<>();
        new J3.b_2();
        stamper.o0 = new HashSet<>();
        stamper.r0 = new HashMap<>();
        final Logger logger = A3.b_2.b.a;
        stamper.s0 = logger;
        if (reader.j && !reader.s) {
            throw new BadPasswordException(x3.a_2.b("pdfreader.not.opened.with.owner.password"));
        }
        if (reader.l) {
            throw new DocumentException(x3.a_2.b("the.original.document.was.reused.read.it.again.from.file"));
        }
        reader.P();
        stamper.h0 = reader;
        reader.a.d();
        // p0 false means close writes a new info object rather than reusing the old number, and
        // setEncryption does not reject the stamper.
        stamper.p0 = false;
        if (reader.j) {
            final M0_2[] names = d1_2.F;
        }
        final char version = reader.m;
        final J3.a_2 versionSettings = stamper.q;
        versionSettings.e = version;
        // Without flag a or b the reader's version character is simply copied into c; otherwise it
        // is mapped to a name, with characters other than 2, 3, 5, 6 and 7 keeping r1_2.a0.
        if (!versionSettings.a && !versionSettings.b) {
            versionSettings.c = version;
        } else {
            M0_2 versionName = r1_2.a0;
            switch (version) {
                case '2':
                    versionName = r1_2.Y;
                    break;
                case '3':
                    versionName = r1_2.Z;
                    break;
                case '5':
                    versionName = r1_2.b0;
                    break;
                case '6':
                    versionName = r1_2.c0;
                    break;
                case '7':
                    versionName = r1_2.d0;
                    break;
                default:
                    break;
            }
            final M0_2 currentName = versionSettings.d;
            // d is replaced only when unset or when d.x(versionName) is negative, so an existing d
            // that does not compare lower is kept.
            if (currentName == null || currentName.x(versionName) < 0) {
                versionSettings.d = versionName;
            }
        }
        final p0_2 markInfo = reader.h.A(M0_2.T2);
        // Tagging is switched on only when the mark info's S2 equals e0_2.j and the catalog has an
        // O4 entry; this throws if stamper.g is already set.
        if (markInfo != null && e0_2.j.equals(markInfo.z(M0_2.S2)) && reader.h.A(M0_2.O4) != null) {
            if (stamper.g) {
                throw new IllegalArgumentException(x3.a_2.b("tagging.must.be.set.before.opening.the.document"));
            }
            stamper.J = true;
            stamper.K = 1;
        }
        stamper.a();
        stamper.h.t(stamper);
        // q0 records the size of reader.e_2 at construction, before close adds anything.
        stamper.q0 = reader.e_2.size();
        final c0_2 entries = reader.h.y(M0_2.A3);
        if (entries != null) {
            final ArrayList items = entries.i;
            if (items.size() > 0) {
                j1_2 profile = null;
                // Only the first output intent entry with a stream profile is used, and it is
                // passed to K.b. Read errors are rethrown as unchecked ExceptionConverter.
                for (; i < items.size(); i++) {
                    final p0_2 entry = entries.A(i);
                    if (entry != null) {
                        final Q0_2 candidate = entry.E(M0_2.P0);
                        if (candidate != null && candidate.t()) {
                            profile = (j1_2) candidate;
                        } else {
                            profile = null;
                        }
                        if (profile != null) {
                            break;
                        }
                    }
                }
                // A profile that is a j1_2 but not a V_2 is left unused.
                if (profile instanceof V_2) {
                    try {
                        // keeps the IOException handler below valid
                        if (false) {
                            throw (IOException) null;
                        }
                        K.b(d1_2.t((V_2) profile));
                    } catch (IOException ex) {
                        throw new ExceptionConverter(ex);
                    }
                }
            }
        }
        // Assigned last, after every check and setup step, and close and setEncryption cast this
        // value back to i1_2.
        value = stamper;
    }

}
