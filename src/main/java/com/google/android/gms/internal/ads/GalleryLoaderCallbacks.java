package com.google.android.gms.internal.ads;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import image.picker.SignatureController;
import model.Folder;
import model.Image;

/**
 * The app's own loader callbacks (the package name is the shrinker's choice): reads the gallery's
 * pictures, newest first, into the picker fragment's grid and its folder list.
 */
public final class GalleryLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    public final SignatureController fragment;

    public GalleryLoaderCallbacks(SignatureController fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only the file path column is read, and onLoadFinished reads it as index 0. Rows come
        // newest first.
        return new CursorLoader(fragment.getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null cursor leaves the grid and the folder list as they were.
        if (data == null) {
            return;
        }
        ArrayList<Image> images = new ArrayList<>();
        // Folders keep the order in which their newest picture comes.
        LinkedHashMap<String, Folder> folders = new LinkedHashMap<>();
        while (data.moveToNext()) {
            String path = data.getString(0);
            if (path == null) {
                continue;
            }
            Image image = new Image(path);
            images.add(image);
            File parent = new File(path).getParentFile();
            // Folders are keyed by full directory path, so two directories with the same last name
            // stay separate, though both show that name.
            Folder folder = folders.get(parent.getAbsolutePath());
            if (folder == null) {
                folder = new Folder();
                folder.name = parent.getName();
                // Rows are newest first, so a folder's cover is its newest picture.
                folder.cover = image;
                folder.images = new ArrayList<>();
                folders.put(parent.getAbsolutePath(), folder);
            }
            folder.images.add(image);
        }
        fragment.imageGridAdapter.images = images;
        fragment.imageGridAdapter.notifyDataSetChanged();
        // A selection made before this load is applied again to the new list.
        if (fragment.selectedPaths.size() > 0) {
            fragment.imageGridAdapter.selectPaths(fragment.selectedPaths);
        }
        // The folder list is built once. Row 0 stands for all pictures: FolderAdapter counts it
        // as the sum of the others, so it holds none itself, and picking it reloads everything.
        if (!fragment.busy && images.size() > 0) {
            Folder all = new Folder();
            all.name = "All Images";
            // The newest picture of all is the cover of the "All Images" row.
            all.cover = images.get(0);
            all.images = new ArrayList<>();
            ArrayList<Folder> list = new ArrayList<>();
            list.add(all);
            list.addAll(folders.values());
            fragment.folderAdapter.folders = list;
            fragment.folderAdapter.notifyDataSetChanged();
            fragment.busy = true;
        }
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
    }
}
