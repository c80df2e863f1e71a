/*
 * Enumerates render layouts, each carrying the integer code getType gives the renderer; codes skip
 * 4.
 */
package com.brinovio.lib;

public enum RenderType {
    RENDERBALL(0),
    RENDERSMALLPLANET(1),
    RENDERWIDESCREEN(2),
    RENDERVR(3),
    RENDERBALLTWOSCREEN(5),
    RENDERBALLFOURSCREEN(6),
    RENDERBALLTHREESCREEN(7);

    private int type;
    RenderType(int type){
        this.type = type;
    }

    int getType(){
        return this.type;
    }
}
