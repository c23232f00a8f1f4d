package Manipulator.manipulator;

class SlovakCodePage extends CodePageTable
{
    public SlovakCodePage()
    {
        int mappings[][] = {
            //none required
        };

        loadMappings(mappings);
    }
}
