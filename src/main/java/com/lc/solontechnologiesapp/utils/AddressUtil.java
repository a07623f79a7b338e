/*
 * Reads a whole asset file as one string and joins its lines with no separator; if reading fails,
 * it returns an empty or partial string.
 */
package com.lc.solontechnologiesapp.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AddressUtil {
    public static String getStringFromAssets(Context context,String fileName){
        StringBuilder Result = new StringBuilder();
        try {
            AssetManager manager = context.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(manager.open(fileName)))) {
                String line="";
                while((line=bf.readLine())!=null){
                    // readLine drops line breaks, so the lines run together; this is harmless for
                    // JSON content.
                    Result.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Result.toString();

    }


}
