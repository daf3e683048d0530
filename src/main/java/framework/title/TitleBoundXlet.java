/*
 * Xlet that tells a handler, found through the IXC registry, when a title starts and when it is
 * destroyed. initXlet builds the lookup path from the org id and the two xlet arguments, app id
 * and handler name, which fall back to defaults. startXlet records the title from
 * RegisterUtil.getPsr4 and reports it started. destroyXlet reports it destroyed only if getPsr4
 * now returns a different value. Lookup and handler failures are caught and dropped, so they never
 * change the xlet's state.
 */
package framework.title;

import torvator.RegisterUtil;

import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;
import javax.tv.xlet.XletStateChangeException;

import org.dvb.io.ixc.IxcRegistry;

public class TitleBoundXlet implements Xlet
{
    private XletContext context;
    private String lookupPath;
    private int titleId;
    
    public void initXlet(XletContext ctx) throws XletStateChangeException
    {
        context = ctx;
        // The context must be stored first because all three getters read it. For example, an org
        // id property of "7" with no args gives "/7/4000/TitleChangeHandler".
        lookupPath = new StringBuffer().append("/").append(getOrgId()).append("/").append(getAppId())
            .append("/").append(getHandlerName()).toString();
    }

    public void startXlet() throws XletStateChangeException
    {
        try
        {
            TitleChangeHandler handler = (TitleChangeHandler)IxcRegistry.lookup(context, lookupPath);
            // use RegisterUtil to get the correct value
            titleId = RegisterUtil.getPsr4();
            handler.titleStarted(titleId);
        }
        catch (Exception e)
        {
        }
    }
    
    public void pauseXlet()
    {
    }
    
    public void destroyXlet(boolean unconditional) throws XletStateChangeException
    {
        try
        {
            // Skips the report while getPsr4 still returns the value recorded in startXlet.
            if (titleId != RegisterUtil.getPsr4())
            {
                TitleChangeHandler handler = (TitleChangeHandler)IxcRegistry.lookup(context, lookupPath);
                handler.titleDestroyed(titleId);
            }
        }
        catch (Exception e)
        {
        }
    }
    
    private String getAppId()
    {
        try
        {
            return ((String[])context.getXletProperty("javax.tv.xlet.args"))[0];
        }
        catch (Exception e)
        {
            // Reached when the args property is null or empty, because indexing then throws.
            return "4000";
        }
    }
    
    private String getOrgId()
    {
        return (String)context.getXletProperty("dvb.org.id");
    }
    
    private String getHandlerName()
    {
        try
        {
            String handlerName = "TitleChangeHandler";
            String[] args = (String[])context.getXletProperty("javax.tv.xlet.args");
            // A second argument, when present, replaces the default handler name.
            if (args.length > 1)
            {
                handlerName = args[1];
            }
            return handlerName;
        }
        catch (Exception e)
        {
            return "TitleChangeHandler";
        }
    }
}
