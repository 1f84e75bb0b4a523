/*
 * Stands in for Microsoft WFC's com.ms.wfc.core.ResourceManager: reads a form's image strip from
 * the class path resource "<base name>.<resource name>.png" next to the owner's class.
 */
package com.ms.wfc.core;

import com.ms.wfc.ui.ImageListStreamer;
import java.io.InputStream;

public class ResourceManager implements IResourceManager
{
    private Class<?> owner;
    private String baseName;

    public ResourceManager(Object owner, String baseName)
    {
        this.owner = owner.getClass();
        this.baseName = baseName;
    }

    public Object getObject(String name)
    {
        try (InputStream in = owner.getResourceAsStream("/" + baseName + "." + name + ".png"))
        {
            return in == null ? null : new ImageListStreamer(javax.imageio.ImageIO.read(in));
        }
        catch (java.io.IOException e)
        {
            return null;
        }
    }
}
